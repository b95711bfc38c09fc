/*
 * Starts the shared player once the video surface exists; size changes and the surface's
 * destruction are not handled here.
 */
package app.media;

import android.view.SurfaceHolder;

import com.facebook.m.t.s.h_2;

public class VideoSurfaceCallback implements SurfaceHolder.Callback {
	public final VideoPlayerActivity activity;

	public VideoSurfaceCallback(VideoPlayerActivity videoPlayerActivity) {
	    this.activity = videoPlayerActivity;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	    // The shared player, prepared by itLlV, draws on the new surface and plays.
	    h_2.getInstance().gPr().setDisplay(holder);
	    // start comes after setDisplay, so playback begins with a surface attached.
	    h_2.getInstance().gPr().start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
