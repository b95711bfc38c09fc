package app.ads.tasks;

import android.content.DialogInterface;

import com.facebook.ads.bridge.LoginSession;

/**
 * Replays a deferred share chosen by pendingAction: 1 shares with the store link, 2 without. Other
 * values do nothing.
 */
public class DialogRetryClickListener implements DialogInterface.OnClickListener {
    public final LoginSession owner;

    public DialogRetryClickListener(LoginSession ref) { owner = ref; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int pendingAction = owner.pendingAction;
        if(1 == pendingAction) {
            owner.shareImageAndTextWithStoreLink(owner.pendingText, "", owner.pendingAppId, owner.pendingFileName);
            // This is cleared only after the share call returns, so if it throws the action stays
            // pending.
            owner.pendingAction = 0;
        } else if(2 == pendingAction) {
            owner.shareImageAndText(owner.pendingText, "", owner.pendingAppId, owner.pendingFileName);
            owner.pendingAction = 0;
        }
    }
}
