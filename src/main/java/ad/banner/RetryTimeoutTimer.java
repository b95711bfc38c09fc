/*
 * Runs a 20-second countdown for one ad unit. When it expires, it reports a load failure to the
 * WaterfallAdManager and drops its loadTimers entry. The message comes from a decoder that keeps a
 * rolling key and value state, updated per character.
 */
package ad.banner;

import android.os.CountDownTimer;

import adapter.BaseAdAdapter;

public final class RetryTimeoutTimer extends CountDownTimer {
    /**
     * All three keys are XORed into every output character.
     */
    private static final char KEY_E = '\ue5d1';
    private static final char KEY_F = '\u131c';
    private static final char KEY_G = '\u7d64';
    public final WaterfallAdManager manager;
    public final BaseAdAdapter adUnit;

    public RetryTimeoutTimer(WaterfallAdManager waterfallAdManager, BaseAdAdapter adapter) {
        super(20000L, 1000L);
        this.manager = waterfallAdManager;
        this.adUnit = adapter;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        this.manager.onAdLoadFailed(this.adUnit, decodeMixed("", '\uc3a7', 19466,
                "", ""));
        // Removed after the failure is reported, so the listeners find no timer to cancel.
        this.manager.loadTimers.remove(this.adUnit);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
    }

    // Decodes an obfuscated string using a rolling key and value table.
    private static String decodeMixed(String encrypted, char seed, int shift, String charValues, String keys) {
        // Empty input is returned before the key arrays are indexed.
        if (encrypted.isEmpty()) return encrypted;
        char[] keyChars = keys.toCharArray();
        char[] charValuesArray = charValues.toCharArray();
        char[] encryptedChars = encrypted.toCharArray();
        // The seed is XORed into the first key char and the shift is added to the first value
        // char. toCharArray returns new arrays, so the argument strings stay unchanged.
        keyChars[0] = (char) (seed ^ keyChars[0]);
        charValuesArray[0] += (char) shift;

        int outputLen = encryptedChars.length;
        char[] output = new char[outputLen];

        // Key indexes run up to valuesLen - 1, so keys must be non-empty and at least as long as
        // charValues.
        int valuesLen = charValues.length();
        for (int i = 0; i < outputLen; i++) {
            // Both offsets wrap by valuesLen. With 4 values at i = 0, keyB is 3537 % 4 = 1 and
            // keyC is 17096 % 4 = 0.
            int keyB = (i + 3537) % valuesLen;
            int keyC = (i + 17096) % valuesLen;
            int keyA = keyChars[i % valuesLen] * 40323;
            char value = charValuesArray[keyB];
            char c1 = (char) ((keyA + value) % 11747);
            // Both arrays are rewritten at keyC on every step, so each later character depends on
            // all earlier ones.
            charValuesArray[keyC] = (char) ((keyChars[keyC] * 40323 + value) / 11747);
            keyChars[keyC] = c1;
            output[i] = (char) (encryptedChars[i] ^ c1 ^ KEY_E ^ KEY_F ^ KEY_G);
        }

        return new String(output);
    }
}
