package tasks;

import com.facebook.m.t.s.a_2;

// Loads the interstitials of one JS-given id list.
public final class RewardedLoadCallback implements Runnable {
    public final a_2 owner;
    public final String value;

    public RewardedLoadCallback(a_2 owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        owner.iIG(new String[]{value});
    }
}
