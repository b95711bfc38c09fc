package app.ads.tasks;

import android.content.DialogInterface;

import com.facebook.m.t.s.h_2;

/**
 * Replays a deferred share chosen by pendingShareType (pending action): 1 shares with the store
 * link, 2 without. Other values do nothing.
 */
public class DialogRetryClickListener implements DialogInterface.OnClickListener {
    public final h_2 owner;

    public DialogRetryClickListener(h_2 ref) { owner = ref; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int pendingAction = owner.pendingShareType;
        if(1 == pendingAction) {
            owner.shareWithStoreLink(owner.pendingShareText, "", owner.pendingShareAppId, owner.pendingShareFileName);
            // This is cleared only after the share call returns, so if it throws the action stays
            // pending.
            owner.pendingShareType = 0;
        } else if(2 == pendingAction) {
            owner.share(owner.pendingShareText, "", owner.pendingShareAppId, owner.pendingShareFileName);
            owner.pendingShareType = 0;
        }
    }
}
