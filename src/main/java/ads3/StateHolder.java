/*
 * Groups shared mutable fields behind one static INSTANCE: an untyped payload, a MaxAdView list
 * that starts empty, and a short state that starts at 0.
 */
package ads3;

import com.applovin.mediation.ads.MaxAdView;

import java.util.ArrayList;

public final class StateHolder {
    public static final StateHolder INSTANCE = new StateHolder();
    public Object payload;
    /**
     * The reference is final, so callers can change the list's contents but cannot replace the
     * list.
     */
    public final ArrayList<MaxAdView> items = new ArrayList<>();
    public short state = 0;
}
