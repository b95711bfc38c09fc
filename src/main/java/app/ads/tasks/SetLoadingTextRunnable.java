package app.ads.tasks;

import android.widget.TextView;

import com.facebook.ads.bridge.AdvertiseClass;

/**
 * Sets the loading label text. It does nothing if the view is null when this runs.
 */
public class SetLoadingTextRunnable implements Runnable {
    public final AdvertiseClass owner;
    public final String text;

    public SetLoadingTextRunnable(AdvertiseClass ref, String t) {
        owner = ref;
        text = t;
    }

    @Override
    public void run() {
        TextView loadingTextView = owner.loadingTextView;
        if(loadingTextView != null){
            loadingTextView.setText(text);
        }
    }
}
