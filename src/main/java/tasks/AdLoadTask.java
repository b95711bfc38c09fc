/*
 * Captures a loadWithRetry call so it can be posted as a Runnable; the five ints are kept in an
 * array in constructor order and passed back in that same order.
 */
package tasks;

import com.facebook.m.t.s.a_2;

// Retries a_2.loadWithRetry with the same arguments.
public final class AdLoadTask implements Runnable {
    public final a_2 owner;
    public final String[] ids;
    public final int[] args;

    public AdLoadTask(a_2 owner, String[] ids, int a, int b, int c, int d, int e) {
        this.owner = owner;
        this.ids = ids;
        this.args = new int[]{a, b, c, d, e};
    }

    @Override
    public final void run() {
        a_2.loadWithRetry(owner, ids, args[0], args[1], args[2], args[3], args[4]);
    }
}
