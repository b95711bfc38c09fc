// Stand-in for the Helpshift support SDK entry point (com.helpshift.Helpshift); not the real SDK.
// A plain stand-in: calls are written to android.util.Log under the tag "Helpshift"; opening a
// conversation tells the event listener that a conversation started, how many replies wait unread, and that it ended.
package com.helpshift;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class Helpshift {
    private static final String TAG = "Helpshift";
    private static HelpshiftEventsListener listener;
    /** Tests set this: the replies that wait unread in a conversation. */
    public static int unreadReplies = 0;

    private Helpshift() {
    }

    public static void install(Application application, String appId, String domain, Map config)
            throws UnsupportedOSVersionException {
        Log.i(TAG, "install " + appId + " " + domain + " " + config);
    }

    public static void setHelpshiftEventsListener(HelpshiftEventsListener eventsListener) {
        listener = eventsListener;
    }

    public static void showConversation(Activity activity, Map config) {
        Log.i(TAG, "showConversation " + config);
        if (listener != null) {
            listener.onEventOccurred("conversationStart", new HashMap());
            Map<String, Object> unread = new HashMap<>();
            unread.put("count", unreadReplies);
            listener.onEventOccurred("receivedUnreadMessageCount", unread);
            listener.onEventOccurred("conversationEnd", new HashMap());
        }
    }

    public static void showFAQs(Activity activity, Map config) {
        Log.i(TAG, "showFAQs " + config);
    }

    public static void showSingleFAQ(Activity activity, String faqId, Map config) {
        Log.i(TAG, "showSingleFAQ " + faqId + " " + config);
    }
}
