/*
 * Runs a 20-second countdown for one ad unit. When it runs out, it reports a load failure to the
 * WaterfallAdManager and removes itself from loadTimers. Its public decodeXor builds the message
 * by XOR.
 */
package ad.banner;

import android.os.CountDownTimer;

import adapter.BaseAdAdapter;

public final class ShowTimeoutTimer extends CountDownTimer {
    /**
     * Only the low 16 bits of this long survive the char cast.
     */
    private static final long KEY_H = 1261344264303819333L;
    public final WaterfallAdManager manager;
    public final BaseAdAdapter adUnit;

    public ShowTimeoutTimer(WaterfallAdManager waterfallAdManager, BaseAdAdapter adapter) {
        super(20000L, 1000L);
        this.manager = waterfallAdManager;
        this.adUnit = adapter;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        this.manager.onAdLoadFailed(this.adUnit,
                decodeXor("", 16736547));
        this.manager.loadTimers.remove(this.adUnit);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
    }

    public static String decodeXor(String str, int key) {
        char[] chars = str.toCharArray();
        char[] decodedChars = new char[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // At index 0 only KEY_H applies, because i * key is 0. An int overflow of i * key just
            // wraps, and only the low 16 bits reach the result.
            decodedChars[i] = (char) (chars[i] ^ (i * key) ^ KEY_H);
        }
        return new String(decodedChars);
    }
}
