/*
 * Gives an ad load five minutes (300000 ms total, one-second ticks that do nothing). When time
 * runs out it reports the end of the load for its callback to the WaterfallAdManager and removes
 * that callback from the manager's loadTimers.
 */
package ad.banner;

import android.os.CountDownTimer;

import ads3.MaxAdapterBase;

public final class RetryTimer extends CountDownTimer {

    private static final int CHAR_OFFSET = 2293;

    public final MaxAdapterBase callback;
    public final WaterfallAdManager host;

    public RetryTimer(WaterfallAdManager host, MaxAdapterBase callback) {
        super(300000L, 1000L);
        this.host     = host;
        this.callback = callback;
    }

    /** Decodes an obfuscated string. */
    private static String decode(String data, int length, int rotation, boolean reversed, int shift) {
        if (data.isEmpty()) return data;
        char[] chars = data.toCharArray();
        char[] out = new char[length];
        int i = 0;
        for (int k = 0; k < length; k++) {
            // Each char is moved by CHAR_OFFSET minus shift, then rotated right by rotation and
            // optionally reversed; with length 12 and rotation 10, input chars 0 and 1 end at
            // positions 10 and 11.
            out[k] = (char) (chars[k] - shift + CHAR_OFFSET);
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(out, 0, copy, 0, length);
            int rest = length - rotation;
            System.arraycopy(copy, 0, out, rotation, rest);
            System.arraycopy(copy, rest, out, 0, rotation);
        }
        if (reversed) {
            char[] flipped = new char[length];
            for (; i < length; i++) {
                flipped[i] = out[length - i - 1];
            }
            out = flipped;
        }
        return new String(out);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        host.onAdLoadFinished(callback, decode("", 12, 10, false, 19804));
        host.loadTimers.remove(callback);
    }
}
