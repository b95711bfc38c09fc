/*
 * Puts the stored text on owner.loadingTextView, reading that field when run rather than at
 * construction, and skips the call when the view is null.
 */
package app.ads.tasks;

import android.widget.TextView;

import com.facebook.m.t.s.a;

public class SetLoadingTextRunnable implements Runnable {
    public final a owner;
    public final String text;

    public SetLoadingTextRunnable(a ref, String t) {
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
