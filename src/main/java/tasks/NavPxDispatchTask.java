package tasks;

import com.facebook.m.t.s.a_2;

// Banner init, nav variant with horizontal alignment and width in pixels, handed to a_2 once the store is ready.
public final class NavPxDispatchTask implements Runnable {
    public final a_2 owner;
    public final String[] ids;
    public final int position;
    public final int visible;
    public final int align;
    public final int width;

    public NavPxDispatchTask(a_2 owner, String[] ids, int position, int visible, int align, int width) {
        this.owner = owner;
        this.ids = ids;
        this.position = position;
        this.visible = visible;
        this.align = align;
        this.width = width;
    }

    @Override
    public final void run() {
        a_2.loadWithRetry(owner, ids, position, visible, 1, align, width);
    }
}
