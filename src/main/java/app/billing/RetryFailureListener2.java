package app.billing;

import com.zalneren.sdk.utils.Logger2;
import com.zalneren.sdk.utils.TaskExecutor;
import com.google.android.gms.tasks.OnFailureListener;

public final class RetryFailureListener2 implements OnFailureListener {
    public final com.facebook.m.t.s.f_2 holder;
    public final int retryCount;
    public final long startTime;

    public RetryFailureListener2(com.facebook.m.t.s.f_2 firebaseBridge, int retryCount, long startTime) {
        this.holder = firebaseBridge;
        this.retryCount = retryCount;
        this.startTime = startTime;
    }

    private static void reverseRange(char[] arr, int start, int end) {
        while (start < end) {
            char tmp = arr[start];
            arr[start] = arr[end];
            arr[end] = tmp;
            start++;
            end--;
        }
    }

    // Decodes an obfuscated string constant.
    private static String decodeXor(String blob, String key) {
        if (blob.isEmpty()) return blob;
        int xorKey = 0;
        for (int i = 0; i < key.length(); i++) {
            xorKey += key.charAt(i);
        }

        char[] chars = blob.toCharArray();

        int k = xorKey % chars.length;
        if (k < 0) k *= -1;
        if (k == 0) k = chars.length / 2;

        reverseRange(chars, k, chars.length - 1);
        reverseRange(chars, 0, k - 1);
        reverseRange(chars, 0, chars.length - 1);

        char[] result = new char[chars.length];
        for (int i = 0; i < chars.length; i++) {
            result[i] = (char) (chars[i] ^ xorKey ^ -888924374    );
        }
        return new String(result);
    }

    // Retries up to five times with a five second delay, then gives up.
    @Override
    public final void onFailure(Exception exc) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> com.facebook.m.t.s.h_2.sFeRCFFRl(false), 0L);

        if (retryCount < 5) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> com.facebook.m.t.s.h_2.neLgOtPt("", decodeXor("", "")), 0L);
            TaskExecutor.INSTANCE.postToHandlerThread(() -> this.holder.uploadRemoteConfigWrapper(this.startTime, this.retryCount + 1), 5000L);
            return;
        }

        Logger2.logError(Logger2.join(decodeXor("", "")));
        exc.printStackTrace();
        com.facebook.m.t.s.f_2.setFFiT((short) 0);
    }
}
