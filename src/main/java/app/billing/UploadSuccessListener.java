/*
 * Handles a successful upload reported for a FileUploadThread by posting an h_2.neLgOtPt call to
 * the handler thread. It then writes the next sequence number into MmkvStore under a key built
 * from the owner's Firestore user root. The static decoders supply the store names and key suffix.
 * The owner's lastVersion, maxVersion and useMaxSequence fields decide the stored value.
 */
package app.billing;

import com.zalneren.sdk.utils.MmkvStore;
import com.zalneren.sdk.utils.TaskExecutor;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.E_2;
import listeners.FileUploadThread;

/** 上传成功后在本地存储中写入递增序号的回调监听器。 */
public final class UploadSuccessListener implements OnSuccessListener<E_2.b_2> {
    /**
     * Provides the version numbers, the sequence flag and the config that forms the storage key.
     */
    public final FileUploadThread owner;

    public UploadSuccessListener(FileUploadThread owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(E_2.b_2 result) {
        // The result object is not read; success alone triggers the update.
        refreshExpiry();
    }

    public final void refreshExpiry() {
        // Posted with zero delay to the handler thread.
        TaskExecutor.INSTANCE.postToHandlerThread(
                () -> com.facebook.m.t.s.h_2.neLgOtPt("",
                        decipherWords(new int[]{}, 22)), 0L);

        // Uses the larger of the two versions plus one; with lastVersion 4 and maxVersion 7 it
        // stores 8.
        if (owner.useMaxSequence) {
            MmkvStore.getInstance().putLong(decodeString("", 16, 7, true, 14689),
                    owner.config.getFirestoreUserRoot() + decipherWords(new int[]{}, 7), Math.max(owner.lastVersion, owner.maxVersion) + 1L);
        } else {
            // Only lastVersion counts here, so lastVersion 4 stores 5 whatever maxVersion holds.
            MmkvStore.getInstance().putLong(decodeString("", 16, 2, true, 2502),
                    owner.config.getFirestoreUserRoot() + decipherWords(new int[]{}, 7), owner.lastVersion + 1L);
        }
    }

    // ------------------------------------------------------------------ //
    //  静态辅助
    // ------------------------------------------------------------------ //

    private static final int KEY_1 = 785887664;
    private static final int KEY_2 = 19704;
    private static final int[] KEYS = {};

    // 解码混淆的字符串常量：逐字符偏移、循环移位、可选反转
    private static String decodeString(String input, int length, int key, boolean useReverse, int xor) {
        // Empty input is returned unchanged; otherwise input needs at least length chars, and key
        // must not exceed length.
        if (input.isEmpty()) return input;
        char[] chars = input.toCharArray();
        char[] result = new char[length];

        for (int i = 0; i < length; i++) {
            // Each char is shifted by subtracting xor and adding KEY_2 before any reordering.
            result[i] = (char) (chars[i] - xor + KEY_2);
        }

        // Moves the last key chars to the front; for length 5 and key 2, abcde becomes deabc.
        if (key > 0) {
            char[] buffer = new char[length];
            System.arraycopy(result, 0, buffer, 0, length);
            System.arraycopy(buffer, 0, result, key, length - key);
            System.arraycopy(buffer, length - key, result, 0, key);
        }

        // The reversal runs after the shift, so the two steps cannot be swapped.
        if (useReverse) {
            char[] buffer = new char[length];
            for (int i = 0; i < length; i++) {
                buffer[i] = result[length - i - 1];
            }
            result = buffer;
        }
        return new String(result);
    }

    private static void reverseWords(int[] arr) {
        for (int i = 0; i < arr.length / 2; i++) {
            int temp = arr[i];
            arr[i] = arr[arr.length - 1 - i];
            arr[arr.length - 1 - i] = temp;
        }
    }

    // 以 Feistel 结构解码混淆的整数数组为字符串
    private static String decipherWords(int[] data, int length) {
        // Empty data yields an empty string at once, so a zero-length array needs no key words.
        if (data.length == 0) return "";
        char[] tmpIn = new char[4];
        char[] out = new char[data.length << 1];
        int[] key = KEYS.clone();

        for (int i = 0; i < data.length; i += 2) {
            tmpIn[0] = (char) (data[i] >> 16);
            tmpIn[1] = (char) data[i];
            tmpIn[2] = (char) (data[i + 1] >> 16);
            tmpIn[3] = (char) data[i + 1];

            int d1 = ((tmpIn[0] << 16) + tmpIn[1]);
            int d2 = ((tmpIn[2] << 16) + tmpIn[3]);

            reverseWords(key);

            // Twenty-two rounds here, so KEYS needs at least 24 words counting the two final XORs.
            for (int k = 0; k < 22; k++) {
                int t = d1 ^ key[k];
                d1 = d2 ^ (KEY_1 ^ t);
                d2 = t;
            }

            int l = d1 ^ key[22];
            int r = d2 ^ key[23];

            tmpIn[0] = (char) (r >>> 16);
            tmpIn[1] = (char) r;
            tmpIn[2] = (char) (l >>> 16);
            tmpIn[3] = (char) l;

            reverseWords(key);

            out[i << 1] = tmpIn[0];
            out[(i << 1) + 1] = tmpIn[1];
            out[(i << 1) + 2] = tmpIn[2];
            out[(i << 1) + 3] = tmpIn[3];
        }
        // Keeps the first length chars; 22 and 7 are the requested lengths at the call sites.
        return new String(out, 0, length);
    }
}
