/*
 * Positions the close button once, just before its first draw. It repeats the activity's fit of
 * the video into 90% of the screen and pins the button to the top-right corner of that video area.
 */
package app.media;

import android.view.Display;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class CloseButtonLayoutListener implements ViewTreeObserver.OnPreDrawListener {
	public final VideoPlayerActivity activity;

	public CloseButtonLayoutListener(VideoPlayerActivity videoPlayerActivity) {
	    this.activity = videoPlayerActivity;
	}

	@Override
	public boolean onPreDraw() {
	    // Removed first so this runs only once; later draws keep the layout set here.
	    this.activity.closeButton.getViewTreeObserver().removeOnPreDrawListener(this);

	    Display display = this.activity.getWindowManager().getDefaultDisplay();

	    int screenWidth = display.getWidth();
	    int screenHeight = display.getHeight();

	    int videoWidth = (int) (((double) screenWidth) * 0.9d);
	    int videoHeight = (int) (((double) screenHeight) * 0.9d);

	    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(videoWidth / 8, videoWidth / 8);

	    // Example: a 1000x600 screen and a 1280x720 video give a 900x540 box; 900*720/1280=506.25
	    // is below 540, so the height becomes 506, the top margin 47 and the left margin 950 minus
	    // the button width.
	    float ratio = ((float) videoWidth) * ((float) this.activity.videoHeight) / ((float) this.activity.videoWidth);
	    if (ratio < ((float) videoHeight)) {
	        videoHeight = (int) ratio;
	    } else {
	        videoWidth = (int) (((float) videoHeight) * ((float) this.activity.videoWidth) / ((float) this.activity.videoHeight));
	    }

	    layoutParams.gravity = 48;
	    layoutParams.leftMargin = (((((screenWidth - videoWidth) / 2) + videoWidth) - this.activity.closeButton.getWidth()));
	    layoutParams.topMargin = (screenHeight - videoHeight) / 2;
	    this.activity.closeButton.setLayoutParams(layoutParams);
	    return true;
	}
}
