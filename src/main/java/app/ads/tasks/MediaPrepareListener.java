package app.ads.tasks;

import android.media.MediaPlayer;

import com.facebook.m.t.s.h_2;

public class MediaPrepareListener implements MediaPlayer.OnPreparedListener {
    public final h_2 facebookHelper;
    public MediaPrepareListener(h_2 helper){
        facebookHelper = helper;
    }

    /**
     * Fires once the player is prepared, and passes true to h_2.setVideoReady for this helper.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        h_2.setVideoReady(facebookHelper, true);
    }
}
