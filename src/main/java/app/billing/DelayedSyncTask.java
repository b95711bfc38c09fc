/*
 * Reads the gAID from c_2 when run. When that ID is non-empty and differs from a decoded constant,
 * the task asks the f_2 storage to fetch its Firestore doc and then query it with the
 * Utils.encrypt form of the ID. decodeSyncId applies the same reverse, rotate and XOR steps as
 * ClipboardCopyTask's decoder, with its own syncKey and an early return for empty text.
 */
package app.billing;

import app.common.Utils;
import com.facebook.m.t.s.c_2;
import com.facebook.m.t.s.f_2;

public final class DelayedSyncTask implements Runnable {
    public final f_2 storage;

    public DelayedSyncTask(f_2 bridge) {
        this.storage = bridge;
    }

    private static void reverseCharsInRange(char[] arr, int start, int end) {
        int l = start;
        int r = end;
        while (l < r) {
            char tmp = arr[l];
            arr[l] = arr[r];
            arr[r] = tmp;
            l++;
            r--;
        }
    }

    // Recovers an encoded string constant: reverse, rotate, then XOR with a key derived from key.
    private static String decodeSyncId(String text, String key, int encoded) {
        // Returning early on empty text also keeps the later modulo by chars.length from dividing
        // by zero.
        if (text.isEmpty()) return text;
        char[] chars = text.toCharArray();
        char salt = (char) encoded;
        char shiftHint = (char) (encoded >>> 16);
        // For length 6 and a shiftHint of 12, 12 % 6 is 0, so the rotation falls back to 3.
        int rotation = shiftHint % chars.length;
        if (rotation == 0) rotation = chars.length / 2;
        if (salt % 2 == 1) {
            reverseCharsInRange(chars, 0, chars.length - 1);
        } else {
            reverseCharsInRange(chars, 0, (chars.length / 2) - 1);
        }
        char[] buf = (char[]) chars.clone();
        System.arraycopy(buf, chars.length - rotation, chars, 0, rotation);
        System.arraycopy(buf, 0, chars, rotation, chars.length - rotation);
        int acc = 0;
        if (key.length() > 0) {
            acc = key.charAt(0);
            for (int i = 1; i < key.length(); i++) {
                acc -= key.charAt(i);
            }
        }
        char[] out = new char[chars.length];
        for (int i = 0; i < chars.length; i++) {
            out[i] = (char) (chars[i] ^ acc ^ syncKey);
        }
        return new String(out);
    }

    private static final int syncKey = 346653057;

    @Override
    public final void run() {
        String gAid = c_2.getgAID();
        // getgAID is called again for the comparison instead of reusing gAid.
        if (!gAid.isEmpty() && !c_2.getgAID().contentEquals(decodeSyncId("", "", 2079846201))) {
            // The fetch is issued before the query.
            storage.fetchFirestoreDoc();
            String hashed = Utils.encrypt(c_2.getgAID());
            // A null or empty hash sends an empty string to queryFirestoreDoc.
            storage.queryFirestoreDoc(hashed != null && !hashed.isEmpty() ? hashed.replaceAll("", "") : "");
        }
    }
}
