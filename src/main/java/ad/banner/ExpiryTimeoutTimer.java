/*
 * Runs a 20-second countdown for one ad unit. If nothing cancels it first, it reports a load
 * failure to the WaterfallAdManager and removes itself from the manager's loadTimers map. The
 * failure message comes from a local decoder that rotates the characters and then XORs each one.
 */
package ad.banner;

import android.os.CountDownTimer;

import adapter.BaseAdAdapter;

public final class ExpiryTimeoutTimer extends CountDownTimer {
    /**
     * XORed into every decoded character together with the password sum. Only the low 16 bits
     * survive the char cast.
     */
    private static final int KEY_I = 1745105548;
    public final WaterfallAdManager manager;
    public final BaseAdAdapter adUnit;

    public ExpiryTimeoutTimer(WaterfallAdManager waterfallAdManager, BaseAdAdapter adapter) {
        // 20000 ms in total with 1000 ms ticks. onTick is empty, so only onFinish matters.
        super(20000L, 1000L);
        this.manager = waterfallAdManager;
        this.adUnit = adapter;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        this.manager.onAdLoadFailed(this.adUnit,
                decodeShuffled(
                        "",
                        ""
                ));
        // Removal comes after the failure is reported, so a listener that later looks up this unit
        // finds no timer to cancel.
        this.manager.loadTimers.remove(this.adUnit);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
    }

    // Reverses the characters between start and end, both inclusive.
    private static void reverseRange(char[] chars, int start, int end) {
        for (; start < end; start++, end--) {
            char temp = chars[start];
            chars[start] = chars[end];
            chars[end] = temp;
        }
    }

    private static String decodeShuffled(String encoded, String password) {
        // Returning early for empty input avoids dividing by zero at the modulo below.
        if (encoded.isEmpty()) return encoded;
        int sum = 0;
        for (int i = 0; i < password.length(); i++) {
            sum += password.charAt(i);
        }
        char[] charArray = encoded.toCharArray();
        // The rotation amount is the password's char sum modulo the length. For example, length 5
        // with sum 10 gives 0, so half the length, 2, is used.
        int num = (sum % charArray.length);
        if (num < 0) {
            num *= -1;
        }
        if (num == 0) {
            num = charArray.length / 2;
        }
        // Undo the rotation by reversing both parts and then the whole array
        reverseRange(charArray, num, charArray.length - 1);
        // num becomes the last index of the leading part. For "abcde" with num 2, the three
        // reversals give "abedc", then "baedc", then "cdeab", which is a left rotation by 2.
        num--;
        reverseRange(charArray, 0, num);
        reverseRange(charArray, 0, charArray.length - 1);
        char[] characters = new char[charArray.length];
        for (int j = 0; j < charArray.length; j++) {
            // The sum and KEY_I are XORed in as ints, and the char cast keeps only the low 16
            // bits.
            char decodedChar = (char) (charArray[j] ^ sum ^ KEY_I);
            characters[j] = decodedChar;
        }
        String string = new String(characters);

        return string;
    }
}
