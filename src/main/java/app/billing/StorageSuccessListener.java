package app.billing;

import com.google.android.gms.tasks.OnSuccessListener;

import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.f_2;
import com.facebook.m.t.s.h_2;

public final class StorageSuccessListener implements OnSuccessListener {

    public final long timestamp;
    public final f_2 owner;

    public StorageSuccessListener(f_2 owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    private static String decodeChunks(String data, int chunkSize, int rotate, boolean reverse, int keyShift) {
        if (data.isEmpty()) return data;
        char[] arr = data.toCharArray();
        char[] result = new char[chunkSize];
        for (int i = 0; i < chunkSize; i++) {
            int c = (int) arr[i] - keyShift + T3_SHIFT;
            result[i] = (char) c;
        }
        if (rotate > 0) {
            char[] tmp = new char[chunkSize];
            System.arraycopy(result, 0, tmp, 0, chunkSize);
            System.arraycopy(tmp, 0, result, rotate, chunkSize - rotate);
            System.arraycopy(tmp, chunkSize - rotate, result, 0, rotate);
        }
        if (reverse) {
            char[] tmp = new char[chunkSize];
            for (int i = 0; i < chunkSize; i++) {
                tmp[i] = result[chunkSize - i - 1];
            }
            result = tmp;
        }
        return new String(result);
    }

    public final void recordTimestamp() {
        TaskExecutor.INSTANCE.postToHandlerThread(()->h_2.neLgOtPt("", decodeChunks("", 24, 1, true, 54032)), 0);
        owner.lastTimestamp = timestamp;
        f_2.postDownloadFileSuccess();
    }

    @Override
    public final void onSuccess(Object o) {
        com.google.firebase.storage.d_2.a_2 result = (com.google.firebase.storage.d_2.a_2) o;
        recordTimestamp();
    }

    private static final int T3_SHIFT;

    static {
        T3_SHIFT = 42918;
    }
}
