/*
 * Shows a video in a surface centred on screen and scaled to fit 90% of each screen dimension
 * while keeping the source aspect ratio, with a close button on the video's top-right corner. The
 * intent supplies the source size and whether the video is local. Back and the close button both
 * end the screen: a local video is paused and rewound, any other is stopped and released, and
 * closing a local video is reported back. Tapping a non-local video hands appName to
 * VideoSurfaceClickListener.
 */
package app.media;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.CallBackInterfaceForUnity;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.facebook.m.t.s.h_2;

import app.common.Utils;

public class VideoPlayerActivity extends Activity {
	/**
	 * Source video size from the intent extras; both default to 0 when the extra is absent.
	 */
	public int videoWidth, videoHeight;
	/**
	 * Set in onResume; CloseButtonLayoutListener reads it to place and size the button.
	 */
	public View closeButton;
	public String appName = "";
	public boolean isLocalVideo = false;

	/**
	 * callType 2 calls CallBackInterfaceForCocos, 3 calls the Unity listener when one is set, and
	 * any other value is only logged.
	 */
	public static void notifyLocalVideoClosed() {
		if (MJSDK.callType == 2) {
			CallBackInterfaceForCocos.nativeLocalVideoClose();
		} else if (MJSDK.callType == 3) {
			CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
			if (callbackUnity != null) {
				callbackUnity.onLocalVideoCloseListener();
			} else {
				LogUtil.logError("AdPlugIn.callbackinterfaceforunity == null");
			}
		} else {
			LogUtil.logError("NO CALL TYPE");
		}
	}

	@Override
	public void onBackPressed() {
	    // Same sequence as CloseButtonClickListener.onClick.
	    this.finish();

	    if (this.isLocalVideo)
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

		this.overridePendingTransition(
				0,
				Utils.getResourceId(
						this.getApplicationContext().getPackageName(), "anim",
						"fade_out"));

		// notify the game engine that the local video was closed
		if(this.isLocalVideo) VideoPlayerActivity.notifyLocalVideoClosed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.isLocalVideo = getIntent().getBooleanExtra("LocalVideo", false);
		if (!this.isLocalVideo) {
			// Only non-local videos read appName, which the surface click listener passes on.
			this.appName = getIntent().getStringExtra("appname");
		}
		this.videoWidth = getIntent().getIntExtra("videowidth", 0);
		this.videoHeight = getIntent().getIntExtra("videoheight", 0);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Pauses only when gPr() returns an object and that object is playing.
		if (h_2.getInstance().gPr() != null) {
			if (h_2.getInstance().gPr().isPlaying()) {
				h_2.getInstance().gPr().pause();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		try {
			// The layout and all listeners are rebuilt on every resume, not only on create.
			this.setContentView(Utils.getResourceId(
							this.getApplicationContext().getPackageName(),
							"layout", "video"));
			SurfaceView videoSurface = (SurfaceView) this
					.findViewById(Utils.getResourceId(
							this.getApplicationContext().getPackageName(), "id",
							"videosurface"));
			SurfaceHolder videoHolder = videoSurface.getHolder();
			videoHolder.addCallback(new VideoSurfaceCallback(this));
			videoHolder.setType(3);
			Display display = getWindowManager().getDefaultDisplay();
			int screenWidth = display.getWidth();
			int screenHeight = display.getHeight();

			int videoWidth = (int) ((double) screenWidth * 0.9);
			int videoHeight = (int) ((double) screenHeight * 0.9);

			// Example: on a 1000x600 screen a 720x1280 video gives ratio 900*1280/720=1600, which
			// is not below 540, so the width becomes 540*720/1280=303 and the surface is 303x540
			// with margins 348 and 30.
			float ratio = (float) videoWidth * (float) this.videoHeight / (float) this.videoWidth;
			if (ratio < (float) videoHeight) {
				videoHeight = (int) ratio;
			} else {
				videoWidth = (int) ((float) videoHeight * (float) this.videoWidth / (float) this.videoHeight);
			}

			FrameLayout.LayoutParams videoLayoutParams = new FrameLayout.LayoutParams(videoWidth, videoHeight);
			videoLayoutParams.gravity = Gravity.TOP;
			videoLayoutParams.leftMargin = (screenWidth - videoWidth) / 2;
			videoLayoutParams.topMargin = (screenHeight - videoHeight) / 2;
			videoSurface.setLayoutParams(videoLayoutParams);

			if (!this.isLocalVideo) {
				videoSurface
						.setOnClickListener(new VideoSurfaceClickListener(this));
			}

			this.closeButton = findViewById(Utils.getResourceId(
					this.getApplicationContext().getPackageName(), "id",
					"closeBtn"));
			// Provisional button size of one eighth of the fitted width; CloseButtonLayoutListener
			// replaces it before the first draw and uses the width measured from it to place the
			// button.
			videoLayoutParams = new FrameLayout.LayoutParams(videoWidth / 8,
					videoWidth / 8);
			this.closeButton.getViewTreeObserver().addOnPreDrawListener(
					new CloseButtonLayoutListener(this));
			this.closeButton.setLayoutParams(videoLayoutParams);
			this.closeButton
					.setOnClickListener(new CloseButtonClickListener(this));

			View validateBtn = this.findViewById(Utils.getResourceId(
					this.getApplicationContext().getPackageName(), "id",
					"validateBtn"));
			validateBtn.setVisibility(View.GONE);

			final View videoFrame = findViewById(Utils.getResourceId(
					this.getApplicationContext().getPackageName(), "id",
					"videoFrame"));
			// A missing frame or a zero animation id only skips the popup animation.
			if (videoFrame != null) {
				int animResId = Utils.getResourceId(this
						.getApplicationContext().getPackageName(), "anim",
						"popup");
				if (animResId != 0) {
					videoFrame.setAnimation(AnimationUtils.loadAnimation(this,
							animResId));
				}
			}

		} catch (Exception e) {
			// Any failure, such as a missing view, is only printed, and the activity stays open.
			e.printStackTrace();
		}
	}
}
