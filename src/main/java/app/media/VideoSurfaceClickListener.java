/*
 * Handles a tap on a non-local video: passes the activity's appName to c_2.MJOpSo, closes the
 * screen, then stops and releases the object from gPr() and calls sPrN().
 */
package app.media;

import android.view.View;

import com.facebook.m.t.s.c_2;
import com.facebook.m.t.s.h_2;

public class VideoSurfaceClickListener implements View.OnClickListener {
	public final VideoPlayerActivity activity;

	public VideoSurfaceClickListener(VideoPlayerActivity videoPlayerActivity) {
	    this.activity = videoPlayerActivity;
	}

	@Override
	public void onClick(View v) {
	    c_2.MJOpSo(this.activity.appName);
	    this.activity.finish();

	    h_2.getInstance().gPr().stop();
	    h_2.getInstance().gPr().release();
	    h_2.getInstance().sPrN();
	}
}
