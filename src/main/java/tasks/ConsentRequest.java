package tasks;

import com.facebook.m.t.s.a_2;

// Loads the rewarded ads of one JS-given id list.
public final class ConsentRequest implements Runnable {
    public final a_2 owner;
    public final String value;

    public ConsentRequest(a_2 owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        owner.iRVG(new String[]{value});
    }
}
