/*
 * Closes the video screen when the close button is tapped, winding playback down in one of two
 * ways chosen by the activity's isLocalVideo flag. It runs the same steps as
 * VideoPlayerActivity.onBackPressed.
 */
package app.media;

import android.view.View;

import com.facebook.m.t.s.h_2;

import app.common.Utils;

public class CloseButtonClickListener implements View.OnClickListener {
	public final VideoPlayerActivity activity;

	public CloseButtonClickListener(VideoPlayerActivity videoPlayerActivity) {
	    this.activity = videoPlayerActivity;
	}

	@Override
	public void onClick(View v) {
	    this.activity.finish();

	    // Local videos are only paused and rewound to 0; any other video is stopped, released and
	    // followed by sPrN().
	    if (this.activity.isLocalVideo)
	    {
	    	h_2.getInstance().gPr().pause();
	    	h_2.getInstance().gPr().seekTo(0);
	    }
	    else
	    {
		    h_2.getInstance().gPr().stop();
		    h_2.getInstance().gPr().release();
		    h_2.getInstance().sPrN();
		}
		this.activity.overridePendingTransition(0,
				Utils.getResourceId(
						this.activity.getApplicationContext().getPackageName(),
						"anim", "fade_out"));

		// notify the game engine that the local video was closed
		if(this.activity.isLocalVideo) VideoPlayerActivity.notifyLocalVideoClosed();
	}
}
