/*
 * Holds owner and value so that owner.iIGFJS(value) can be posted and run later, unchanged on
 * every run.
 */
package tasks;

import com.facebook.m.t.s.a_2;

// Retries a_2.iIGFJS.
public final class ShowInterstitialJsTask implements Runnable {
    public final a_2 owner;
    public final String value;

    public ShowInterstitialJsTask(a_2 owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        owner.iIGFJS(value);
    }
}
