package app.billing;

import com.zalneren.sdk.utils.TaskExecutor;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.E_2;
import listeners.StorageUploadThread;

public final class StorageUploadListener implements OnSuccessListener {

    // Decodes an obfuscated string constant.
    private static String decodeRotated(String blob, int len, int rot, boolean invert, int offset) {
        if (blob.isEmpty()) return blob;
        char[] chars = blob.toCharArray();
        char[] result = new char[len];

        for (int i = 0; i < len; i++) {
            result[i] = (char) (chars[i] - offset + 36097);
        }

        if (rot > 0) {
            char[] copy = new char[len];
            System.arraycopy(result, 0, copy, 0, len);
            System.arraycopy(copy, 0, result, rot, len - rot);
            System.arraycopy(copy, len - rot, result, 0, rot);
        }

        if (!invert) return new String(result);
        char[] reversed = new char[len];
        for (int i = 0; i < len; i++) {
            reversed[i] = result[len - i - 1];
        }
        return new String(reversed);
    }

    public final StorageUploadThread host;

    public StorageUploadListener(StorageUploadThread fileUploader) {
        this.host = fileUploader;
    }

    public final void finishUpload() {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> com.facebook.m.t.s.h_2.neLgOtPt("", decodeRotated("", 14, 13, true, 18312)), 0L);
        Runnable runnable = this.host.callback;
        if (runnable != null) {
            TaskExecutor.INSTANCE.postToHandlerThread(runnable, 0L);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        E_2.b_2 taskSnapshot = (E_2.b_2) obj;

        finishUpload();
    }
}
