/*
 * Runs a 20-second countdown for one ad unit. When it runs out, it reports a load failure to the
 * WaterfallAdManager and removes its own entry from loadTimers. The message is produced by a local
 * two-character block decoder.
 */
package ad.banner;

import android.os.CountDownTimer;

import adapter.BaseAdAdapter;

public final class LoadTimeoutTimer extends CountDownTimer {
    private static final char KEY_A = '\u92ad';
    private static final char KEY_B = '\u8a87';
    private static final char KEY_C = '\u2084';
    private static final char KEY_D = '\u8bce';
    public final WaterfallAdManager manager;
    public final BaseAdAdapter adUnit;

    public LoadTimeoutTimer(WaterfallAdManager waterfallAdManager, BaseAdAdapter adapter) {
        super(20000L, 1000L);
        this.manager = waterfallAdManager;
        this.adUnit = adapter;
    }

    // Decodes an obfuscated string in blocks of two characters over 16 rounds.
    private static String decode(String encrypted) {
        // Characters are read in pairs, so the input length must be even. An odd length throws at
        // index i + 1.
        char[] encryptedChars = encrypted.toCharArray();
        char[] decryptedChars = new char[encryptedChars.length];
        char[] chunk = new char[2];
        for (int i = 0; i < encryptedChars.length; i += 2) {
            chunk[0] = encryptedChars[i];
            chunk[1] = encryptedChars[i + 1];

            int k = 41522;
            for (int r = 0; r < 16; r++) {
                char first = chunk[0];
                // Addition binds tighter than XOR, so this is (first + k) ^ (KEY_C + first) ^
                // (KEY_D + first).
                char second = (char) (chunk[1] - (first + k ^ KEY_C + first ^ KEY_D + first));
                chunk[1] = second;
                int mix = second + k ^ KEY_A + second;
                chunk[0] = (char) (first - (second + KEY_B ^ mix));
                k -= 25629;
                // The cast wraps k into 0..65535. For example, 41522 - 25629 = 15893, then 15893 -
                // 25629 = -9736, which becomes 55800.
                k = (char) k;
            }

            // Each pair is written only after all 16 rounds, so the rounds never read another
            // pair's output.
            decryptedChars[i] = chunk[0];
            decryptedChars[i + 1] = chunk[1];
        }
        return new String(decryptedChars);
    }

    @Override
    public final void onFinish() {
        this.manager.onAdLoadFailed(this.adUnit, decode(""));
        this.manager.loadTimers.remove(this.adUnit);
    }

    @Override
    public final void onTick(long j) {
    }
}
