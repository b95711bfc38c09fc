package app.billing;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.storage.StorageException;
import com.facebook.m.t.s.f_2;
import com.zalneren.sdk.utils.TaskExecutor;
import callback.ConfigCallback;

public final class RetryingFailureListener implements OnFailureListener {
    public final f_2 client;
    public final String label;
    public final ConfigCallback callback;
    public final int attempt;
    public final String extraA;
    public final String extraB;
    public final String extraC;

    public RetryingFailureListener(int i, ConfigCallback configCallback, f_2 bridge,
                                   String labelText, String textA, String textB, String textC) {

        this.client = bridge;
        this.label = labelText;
        this.callback = configCallback;
        this.attempt = i;
        this.extraA = textA;
        this.extraB = textB;
        this.extraC = textC;
    }

    private static final int[] initTable = {

    };

    private static final int xorKey = 179299758;
    private static final int roundKey = 2029967589;

    // Decodes an obfuscated string packed into ints with a 30-round Feistel-like scheme.
    private static String decodeInts(int[] data, int length) {
        if (data.length == 0) return "";
        char[] temp = new char[4];
        int[] sTable = initTable.clone();

        char[] result = new char[data.length << 1];
        int i = 0;
        while (i < data.length) {
            int left = data[i];
            temp[0] = (char) (left >> 16);
            temp[1] = (char) left;
            int right = data[i + 1];
            temp[2] = (char) (right >> 16);
            temp[3] = (char) right;

            int l = (temp[0] << 16) + temp[1];
            int r = (temp[2] << 16) + temp[3];

            reverseInts(sTable);

            for (int j = 0; j < 30; j++) {
                int nl = l ^ sTable[j];
                nl = nl ^ roundKey;
                int nr = r ^ nl;
                r = l ^ sTable[j];
                l = nr;
            }

            int tl = l ^ sTable[30];
            int tr = r ^ sTable[31];

            l = tl;
            r = tr;

            temp[0] = (char) (r >>> 16);
            temp[1] = (char) r;
            temp[2] = (char) (l >>> 16);
            temp[3] = (char) l;

            reverseInts(sTable);

            int idx = i << 1;
            result[idx] = temp[0];
            result[idx + 1] = temp[1];
            result[idx + 2] = temp[2];
            result[idx + 3] = temp[3];

            i += 2;
        }

        return new String(result, 0, length);
    }

    private static void reverseInts(int[] arr) {
        for (int i = 0; i < arr.length / 2; i++) {
            int tmp = arr[i];
            arr[i] = arr[arr.length - 1 - i];
            arr[arr.length - 1 - i] = tmp;
        }
    }

    // Decodes an obfuscated string by reversing, rotating and xoring it with a key derived from keyStr.
    private static String decodeText(String input, String keyStr, int seed) {
        if (input.isEmpty()) return input;
        char[] result = input.toCharArray();
        char lowShift = (char) seed;
        char highRotate = (char) (seed >>> 16);

        int rotate = highRotate % result.length;
        if (rotate == 0) {
            rotate = result.length / 2;
        }

        if (lowShift % 2 == 1) {
            reverseChars(result, 0, result.length - 1);
        } else {
            reverseChars(result, 0, (result.length / 2) - 1);
        }

        char[] temp = result.clone();

        System.arraycopy(temp, result.length - rotate, result, 0, rotate);
        System.arraycopy(temp, 0, result, rotate, result.length - rotate);

        int key = 0;
        if (keyStr.length() > 0) {
            key = keyStr.charAt(0);
            for (int i = 1; i < keyStr.length(); i++) {
                key -= keyStr.charAt(i);
            }
        }

        char[] decoded = new char[result.length];
        for (int i = 0; i < result.length; i++) {
            decoded[i] = (char) (result[i] ^ key ^ xorKey);
        }

        return new String(decoded);
    }

    private static void reverseChars(char[] arr, int start, int end) {
        while (start < end) {
            char temp = arr[start];
            arr[start] = arr[end];
            arr[end] = temp;
            start++;
            end--;
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        int attemptCount;
        if (((StorageException) exc).getErrorCode() == -13010) {
            ConfigCallback configCallback = this.callback;
            if (configCallback != null) {
                configCallback.onResult(decodeText("", "", 1403326867) + this.label, false);
                return;
            }
            return;
        }
        attemptCount = this.attempt;
        if (attemptCount < 5) {
            final f_2 bridge = this.client;
            final String labelText = this.label;
            final String textA = this.extraA;
            final String textB = this.extraB;
            final int currentAttempt = this.attempt;
            final ConfigCallback nextCallback = this.callback;
            final String textC = this.extraC;
            // Retry after a delay with the attempt count increased
            TaskExecutor.INSTANCE.postToHandlerThread(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    bridge.uploadWithListener(labelText, textA, textB, nextCallback, currentAttempt + 1, textC);
                }
            }, 10000L);
            return;
        }
        ConfigCallback configCallback3 = this.callback;
        if (configCallback3 != null) {
            configCallback3.onResult(decodeInts(new int[]{

                    }, 24)
                    , false);
        }
    }
}
