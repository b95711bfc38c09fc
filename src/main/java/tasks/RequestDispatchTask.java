package tasks;

import com.facebook.m.t.s.a_2;

// Banner init (position, visible) handed to a_2 once the store is ready.
public final class RequestDispatchTask implements Runnable {
    public final a_2 owner;
    public final String[] ids;
    public final int position;
    public final int visible;

    public RequestDispatchTask(a_2 owner, String[] ids, int position, int visible) {
        this.owner = owner;
        this.ids = ids;
        this.position = position;
        this.visible = visible;
    }

    @Override
    public final void run() {
        a_2.loadWithRetry(owner, ids, position, visible, 0, 0, 0);
    }
}
