/*
 * Runs a 20-second countdown for a DtbAdapterBase unit. When it runs out, it reports the failure
 * through the manager's onLoadError and removes itself from loadTimers. The message comes from a
 * decoder that shifts each character, then rotates and optionally reverses the result.
 */
package ad.banner;

import android.os.CountDownTimer;

import adapter.amazon.DtbAdapterBase;

public final class TimeoutTimer extends CountDownTimer {
    private static final int KEY_J = 41237;
    public final WaterfallAdManager manager;
    public final DtbAdapterBase adUnit;

    public TimeoutTimer(WaterfallAdManager waterfallAdManager, DtbAdapterBase adapter) {
        super(20000L, 1000L);
        this.manager = waterfallAdManager;
        this.adUnit = adapter;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        // Uses onLoadError, the same entry point the status listener uses for load failures.
        this.manager.onLoadError(this.adUnit, decodeRotate("", 13, 2, false, 13216));
        this.manager.loadTimers.remove(this.adUnit);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
    }

    // Shifts each character, rotates the result right and optionally reverses it.
    private static String decodeRotate(String encoded, int length, int rotate, boolean reverse, int shiftBase) {
        // Empty input returns before the arrays are sized.
        if (encoded.isEmpty()) return encoded;
        char[] encodedChars = encoded.toCharArray();
        // Only the first length characters are used, so length must not exceed the encoded length,
        // and rotate must not exceed length.
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // Subtracts shiftBase and adds KEY_J. The char cast wraps any negative result into
            // 0..65535.
            result[i] = (char) (encodedChars[i] - shiftBase + KEY_J);
        }

        if (rotate > 0) {
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            int remaining = length - rotate;
            // Rotates right by rotate. With "abcde" and rotate 2, remaining is 3, and the result
            // becomes "deabc".
            System.arraycopy(copy, 0, result, rotate, remaining);
            System.arraycopy(copy, remaining, result, 0, rotate);
        }

        // Reversal comes after the rotation, so the two steps do not commute.
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = result[length - i - 1];
            }
            result = reversed;
        }

        return new String(result);
    }

}
