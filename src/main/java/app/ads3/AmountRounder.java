/*
 * Rounds non-negative amounts down to a step that grows with their size, which gives coarse
 * buckets.
 */
package app.ads3;

public abstract class AmountRounder {

    private static long floorToStep(long n, long step) {
        return (n / step) * step;
    }

    /**
     * Negative input gives 0, values from 20000 up to 49999 floor to multiples of 5000, and 50000
     * or more gives exactly 50000. For example, 1750 falls in the 1000 to 2000 band and floors to
     * 1600.
     */
    public static long roundAmount(long n) {
        long j = 0;
        if (n >= 0) {
            if (n < 100L) {
                j = floorToStep(n, 20L);
            } else if (n < 1000L) {
                j = floorToStep(n, 100L);
            } else if (n < 2000L) {
                j = floorToStep(n, 200L);
            } else if (n < 5000L) {
                j = floorToStep(n, 500L);
            } else if (n < 10000L) {
                j = floorToStep(n, 1000L);
            } else if (n < 20000L) {
                j = floorToStep(n, 2000L);
            } else {
                j = 50000L;
                if (n < 50000L) {
                    j = floorToStep(n, 5000L);
                }
            }
        }
        return j;
    }
}
