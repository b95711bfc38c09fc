/*
 * Puts text on the system clipboard as plain text labelled "clip label", through the clipboard
 * service of MJSDK.currentActivity; the loginSession argument is not kept.
 */
package app.ads.tasks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.calratec.sdk.base.MJSDK;

public class ClipboardCopyRunnable implements Runnable {

    public final String text;

    public ClipboardCopyRunnable(com.facebook.m.t.s.h_2 loginSession, String t) {
        text = t;
    }

    @Override
    public void run() {
        ClipboardManager clipboard = (ClipboardManager) MJSDK.currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("clip label", text);
        clipboard.setPrimaryClip(clip);
    }
}
