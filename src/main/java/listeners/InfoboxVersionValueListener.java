/*
 * Decides whether the infobox needs a refresh: a numeric database value is stored on the bridge
 * and compared with h_2's version, posting 1 only when it is strictly greater; a non-number, a
 * missing value or a cancelled read posts 0 and leaves infoboxVersion unchanged.
 */
package listeners;

import com.facebook.m.t.s.f_2;
import com.facebook.m.t.s.h_2;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/** Keeps the infobox version read from the database and answers 1 when it is above the game's version, else 0. */
public final class InfoboxVersionValueListener implements ValueEventListener {
    public final f_2 bridge;

    public InfoboxVersionValueListener(f_2 bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (!(snapshot.getValue() instanceof Number)) {
            f_2.postInfoboxNeedUpdate(0);
            return;
        }
        // intValue truncates, so a stored 3.9 is kept and compared as 3.
        bridge.infoboxVersion = ((Number) snapshot.getValue()).intValue();
        f_2.postInfoboxNeedUpdate(bridge.infoboxVersion > h_2.getInstance().MJgVe() ? 1 : 0);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        f_2.postInfoboxNeedUpdate(0);
    }
}
