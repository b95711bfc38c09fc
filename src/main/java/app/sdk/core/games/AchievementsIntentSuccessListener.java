/*
 * When the task succeeds, its result is started as an Intent from the manager's activity, so the
 * outcome returns under request code 5001.
 */
package app.sdk.core.games;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;

import app.intent.GameCenterManager;

public class AchievementsIntentSuccessListener implements OnSuccessListener {

    public final GameCenterManager activity;

    public AchievementsIntentSuccessListener(GameCenterManager mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onSuccess(Object data) {
        // The cast throws ClassCastException if the task yields anything other than an Intent.
        Intent intent = (Intent) data;
        this.activity.activity.startActivityForResult(intent, 5001);
    }
}
