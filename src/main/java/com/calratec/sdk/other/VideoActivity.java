/*
 * A full-screen activity that sizes a video surface and a close button to fit the display.
 * Playback runs on the object returned by DebugLog.getInstance().gPr(), which this class pauses,
 * seeks, stops and releases. An intent flag, callbackOnClose, picks the mode. When it is set,
 * closing pauses and rewinds that object and then notifies the host engine on a handler thread.
 * When it is clear, closing stops and releases the object, and the surface accepts clicks.
 * onCreate reads the extras, onResume rebuilds the views each time, and onPause pauses active
 * playback.
 */
package com.calratec.sdk.other;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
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
import com.zalneren.sdk.utils.ConstantReader;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.adcallback.EventTracker;
import com.facebook.adcallback.DebugLog;

import app.friendphoto.VideoClickListener;
import app.friendphoto.PreDrawListener;
import app.friendphoto.SurfaceCallback;
import app.friendphoto.CloseClickListener;

public class VideoActivity extends Activity {
    public String sourceUrl = "";
    /**
     * Both dimensions come from intent extras and are 0 when the extra is absent.
     */
    public int videoWidth;
    public int videoHeight;
    public boolean callbackOnClose = false;
    public View closeButton;

    /**
     * Sends the close callback to the host chosen by MJSDK.callType: 2 goes to the Cocos native
     * hook and 3 to the Unity listener. A missing Unity listener or any other type is only logged.
     * The event is tracked in every case, using the time taken on entry.
     */
    public static void notifyClose() {
        long lTriggerNotifyClose = System.currentTimeMillis();
        if (MJSDK.callType == 2) {
            CallBackInterfaceForCocos.nativeLocalVideoClose();
        } else if (MJSDK.callType == 3) {
            if (MJSDK.callbackUnity != null) {
                MJSDK.callbackUnity.onLocalVideoCloseListener();
            } else {
                String s = decodeWithShift("", 42, 30, false, 59310);
                Log.e(decodeXor("", 1594830911), s);
            }
        } else {
            String s = decodeWithShift("", 12, 1, false, 5530);
            Log.e(decodeWithSeed("", "", 1928936492), s);
        }
        EventTracker.trackEvent(lTriggerNotifyClose, decodeXor("", -1822576560));
    }

    /**
     * Static twin of onBackPressed, so other objects can close a given activity. finish runs
     * first, then the player is either stopped and released or paused and rewound, then the exit
     * transition is applied.
     */
    public static void closeVideo(VideoActivity act) {
        act.finish();
        if (!act.callbackOnClose) {
            DebugLog.getInstance().gPr().stop();
            DebugLog.getInstance().gPr().release();
            DebugLog.getInstance().sPrN();
        } else {
            DebugLog.getInstance().gPr().pause();
            DebugLog.getInstance().gPr().seekTo(0);
        }
        // The exit animation resource id is looked up by name through ConstantReader at run time.
        act.overridePendingTransition(0, ConstantReader.readNestedConstant(act.getApplicationContext().getPackageName(), decodeWithSeed("", "", 654315629), decodeWithShift("", 8, 2, true, 38118)));
        if (act.callbackOnClose) {
            // The host is notified only in callback mode, and only after the player has been
            // paused and rewound.
            scheduleNotify();
        }
    }

    public static void scheduleNotify() {
        // Runs notifyClose through TaskExecutor with zero delay instead of calling it inline.
        TaskExecutor.INSTANCE.postToHandlerThread(VideoActivity::notifyClose, 0L);
    }

    private static String decodeWithShift(String s, int k, int m, boolean r, int d) {
        char[] src = s.toCharArray();
        char[] out = new char[k];
        // Takes the first k chars and shifts each by 44161 - d.
        for (int i = 0; i < k; i++) out[i] = (char) (src[i] - d + 44161);
        if (m > 0) {
            char[] t = new char[k];
            System.arraycopy(out, 0, t, 0, k);
            // Rotates right by m. For example, with k=5 and m=2, "abcde" becomes "deabc".
            System.arraycopy(t, 0, out, m, k - m);
            System.arraycopy(t, k - m, out, 0, m);
        }
        if (r) {
            char[] t = new char[k];
            for (int i = 0; i < t.length; i++) t[i] = out[t.length - i - 1];
            out = t;
        }
        return new String(out);
    }

    public static String decodeXor(String s, int k) {
        char[] src = s.toCharArray(), out = new char[src.length];
        // i * k is an int XORed with a long, and the cast keeps the low 16 bits, so the mask
        // depends on the position.
        for (int i = 0; i < src.length; i++) out[i] = (char) (src[i] ^ i * k ^ 1388431266272294823L);
        return new String(out);
    }

    private static void reverseRange(char[] arr, int start, int end) {
        while (start < end) {
            char temp = arr[start];
            arr[start] = arr[end];
            arr[end] = temp;
            start++;
            end--;
        }
    }

    private static String decodeWithSeed(String input, String k, int sd) {
        char[] arr = input.toCharArray();
        // The rotation comes from the high 16 bits of sd mod the length, falling back to half the
        // length when the remainder is 0.
        int rot = ((char) (sd >>> 16)) % arr.length;
        if (rot == 0) rot = arr.length / 2;
        // An odd low half of sd reverses the whole array; an even one reverses only the first
        // half.
        if (((char) sd) % 2 == 1) reverseRange(arr, 0, arr.length - 1);
        else reverseRange(arr, 0, arr.length / 2 - 1);
        char[] t = arr.clone();
        // Rotates right by rot. For example, with length 4 and rot 1, "abcd" becomes "dabc".
        System.arraycopy(t, arr.length - rot, arr, 0, rot);
        System.arraycopy(t, 0, arr, rot, arr.length - rot);
        char seed = 0;
        if (k.length() > 0) {
            seed = k.charAt(0);
            // seed is the first key char minus each later char, wrapping as a char.
            for (int i = 1; i < k.length(); i++) seed -= k.charAt(i);
        }
        char[] out = new char[arr.length];
        for (int i = 0; i < arr.length; i++) out[i] = (char) (arr[i] ^ seed ^ 154025295);
        return new String(out);
    }

    @Override
    public final void onBackPressed() {
        // Same close sequence as closeVideo, applied to this activity.
        finish();
        if (!callbackOnClose) {
            DebugLog.getInstance().gPr().stop();
            DebugLog.getInstance().gPr().release();
            DebugLog.getInstance().sPrN();
        } else {
            DebugLog.getInstance().gPr().pause();
            DebugLog.getInstance().gPr().seekTo(0);
        }
        overridePendingTransition(0, ConstantReader.readNestedConstant(getApplicationContext().getPackageName(), decodeWithShift("", 4, 0, true, 20609), decodeWithSeed("", "", 1841369692)));
        if (callbackOnClose) {
            scheduleNotify();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The source URL is read only in non-callback mode. In callback mode sourceUrl keeps its
        // empty default.
        callbackOnClose = getIntent().getBooleanExtra(decodeXor("", 826420341), false);
        if (!callbackOnClose) {
            sourceUrl = getIntent().getStringExtra(decodeWithSeed("", "", 1671826348));
        }
        videoWidth = getIntent().getIntExtra(decodeWithSeed("", "", 1077510788), 0);
        videoHeight = getIntent().getIntExtra(decodeWithShift("", 11, 1, false, 27144), 0);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The null check lets onPause run safely when no player has been created.
        if (DebugLog.getInstance().gPr() != null && DebugLog.getInstance().gPr().isPlaying()) {
            DebugLog.getInstance().gPr().pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // The layout is set on every resume, so views and listeners are rebuilt whenever the
            // activity returns to the foreground.
            setContentView(ConstantReader.readNestedConstant(getApplicationContext().getPackageName(), decodeWithShift("", 6, 4, true, 51703), decodeWithSeed("", "", 1590794539)));
            SurfaceView surfaceView = findViewById(ConstantReader.readNestedConstant(getApplicationContext().getPackageName(), decodeWithShift("", 2, 1, true, 32007), decodeWithSeed("", "", 1697211049)));
            SurfaceHolder holder = surfaceView.getHolder();
            holder.addCallback(new SurfaceCallback());
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            Display display = getWindowManager().getDefaultDisplay();
            int containerWidth = display.getWidth();
            int containerHeight = display.getHeight();
            // Fits the video inside 90% of the display while keeping its aspect ratio. For
            // example, on a 1080x1920 display the box is 972x1728. A 1280x720 video gives
            // 972*720/1280 = 546.75 < 1728, so the height becomes 546 and the width stays 972.
            int videoPlayWidth = (int) (containerWidth * 0.9);
            int videoPlayHeight = (int) (containerHeight * 0.9);
            if ((float) videoPlayWidth * videoHeight / videoWidth < videoPlayHeight) {
                videoPlayHeight = (int) ((float) videoPlayWidth * videoHeight / videoWidth);
            } else {
                videoPlayWidth = (int) ((float) videoPlayHeight * videoWidth / videoHeight);
            }
            FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(videoPlayWidth, videoPlayHeight);
            videoParams.gravity = Gravity.TOP;
            // Centres the surface with margins. In the example above these are (1080-972)/2 = 54
            // on the left and (1920-546)/2 = 687 on top.
            videoParams.leftMargin = (containerWidth - videoPlayWidth) / 2;
            videoParams.topMargin = (containerHeight - videoPlayHeight) / 2;
            surfaceView.setLayoutParams(videoParams);

            if (!callbackOnClose) {
                // Taps on the video are handled only in non-callback mode.
                surfaceView.setOnClickListener(new VideoClickListener(this));
            }

            closeButton = findViewById(ConstantReader.readNestedConstant(getApplicationContext().getPackageName(), decodeWithShift("", 2, 1, true, 4923), decodeWithSeed("", "", 2074391853)));
            // The close button is a square one eighth of the play width, 121 px in the example
            // above.
            FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(videoPlayWidth / 8, videoPlayWidth / 8);
            closeButton.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));
            closeButton.setLayoutParams(closeParams);
            closeButton.setOnClickListener(new CloseClickListener(this));

            findViewById(ConstantReader.readNestedConstant(getApplicationContext().getPackageName(), decodeWithShift("", 2, 0, false, 47359), decodeWithSeed("", "", 331095390))).setVisibility(View.GONE);

            View loadingIcon = findViewById(ConstantReader.readNestedConstant(getApplicationContext().getPackageName(), decodeWithShift("", 2, 0, true, 25703), decodeXor("", 1221928927)));
            // The loading icon is optional, and a resource id of 0 means no animation was found,
            // so nothing is attached.
            if (loadingIcon != null) {
                int resId = ConstantReader.readNestedConstant(getApplicationContext().getPackageName(), decodeXor("", -933114199), decodeXor("", -2055829137));
                if (resId != 0) {
                    loadingIcon.setAnimation(AnimationUtils.loadAnimation(this, resId));
                }
            }
        } catch (Exception e) {
            // Any layout or lookup failure is only printed, leaving the activity with whatever
            // content was set before the exception.
            e.printStackTrace();
        }
    }
}
