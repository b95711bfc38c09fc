/*
 * Records that the UMP consent form was dismissed, then hands control back to the host. The
 * callback writes two values through c_2 under the handle from h_2: the value 1 and the current
 * Unix time in seconds. It then runs a_2's static applyAdvertiserIdPolicy step and passes FALSE to
 * host.onConsentResult. Two private decoders rebuild the key strings for those writes from
 * constant data.
 */
package app.billing;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import com.facebook.m.t.s.a_2;
import com.facebook.m.t.s.c_2;
import com.facebook.m.t.s.h_2;

public final class ConsentDismissListener2 implements ConsentForm.OnConsentFormDismissedListener {
    private static final long longKey = -1659612486567096612L;
    private static final int intKey = -268771041;
    private static final int[] keyWords = {};

    public final a_2 host;

    public ConsentDismissListener2(a_2 host) {
        this.host = host;
    }

    // --- String decoders ---

    private static void reverseInts(int[] arr) {
        for (int i = 0; i < arr.length / 2; i++) {
            int tmp = arr[i];
            arr[i] = arr[arr.length - 1 - i];
            arr[arr.length - 1 - i] = tmp;
        }
    }

    /**
     * Each pair of ints is one 64-bit block: data[i] is the high half and data[i+1] the low half.
     * The block goes through 24 rounds keyed by rounds[0..23] and intKey, is masked with
     * rounds[24] and rounds[25], and comes out with its halves swapped. Every int pair gives four
     * chars. This needs an even data length and at least 26 key words; length trims the padded
     * output.
     */
    private static String decodeBlocks(int[] data, int length) {
        if (data.length == 0) return "";
        char[] buf = new char[4];
        char[] out = new char[data.length << 1];
        int[] rounds = keyWords.clone();

        for (int i = 0; i < data.length; i += 2) {
            buf[0] = (char) (data[i] >> 16);
            buf[1] = (char) data[i];
            buf[2] = (char) (data[i + 1] >> 16);
            buf[3] = (char) data[i + 1];

            int hi = (buf[0] << 16) + buf[1];
            int lo = (buf[2] << 16) + buf[3];

            // The key order is reversed for the block and reversed back at the end, so every block
            // starts from the same key order.
            reverseInts(rounds);
            for (int j = 0; j < 24; j++) {
                int tmp = hi ^ rounds[j];
                hi = (intKey ^ tmp) ^ lo;
                lo = tmp;
            }
            hi ^= rounds[24];
            lo ^= rounds[25];

            buf[0] = (char) (lo >>> 16);
            buf[1] = (char) lo;
            buf[2] = (char) (hi >>> 16);
            buf[3] = (char) hi;
            reverseInts(rounds);

            out[i << 1] = buf[0];
            out[(i << 1) + 1] = buf[1];
            out[(i << 1) + 2] = buf[2];
            out[(i << 1) + 3] = buf[3];
        }

        return new String(out, 0, length);
    }

    public static String decodeXorString(String input, int seed) {
        char[] in = input.toCharArray();
        char[] out = new char[in.length];
        for (int i = 0; i < in.length; i++) {
            // Only the low 16 bits of i * seed and of longKey survive the char cast, so int
            // overflow in i * seed is harmless. At i = 0 only the longKey mask applies.
            out[i] = (char) (in[i] ^ (i * seed) ^ longKey);
        }
        return new String(out);
    }

    // --- Callback ---

    @Override
    public final void onConsentFormDismissed(FormError error) {
        // The FormError argument is never read, so these writes happen whether the form closed
        // normally or with an error.
        c_2.setSPI(h_2.getInstance().gUILFN(), decodeXorString("", -1046379221), 1);
        c_2.setSPL(h_2.getInstance().gUILFN(), decodeBlocks(new int[]{}, 14), System.currentTimeMillis() / 1000L);
        a_2 host = this.host;
        // This static call runs before the host receives its result.
        a_2.applyAdvertiserIdPolicy();
        host.onConsentResult(Boolean.FALSE);
    }
}
