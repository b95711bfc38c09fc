// Stand-in for the Helpshift support SDK entry point (com.helpshift.Helpshift, shortened name s4.e_2); not the real SDK.
// A plain stand-in: calls are written to android.util.Log under the tag "Helpshift"; opening a
// conversation tells the event listener that a conversation started, how many replies wait unread, and that it ended.
package s4;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.helpshift.UnsupportedOSVersionException;

import java.util.HashMap;
import java.util.Map;

public final class e_2 {
    private static final String TAG = "Helpshift";
    private static f_2 listener;
    /** Tests set this: the replies that wait unread in a conversation. */
    public static int unreadReplies = 0;

    private e_2() {
    }

    // install
    public static void b(Application application, String appId, String domain, Map config)
            throws UnsupportedOSVersionException {
        Log.i(TAG, "install " + appId + " " + domain + " " + config);
    }

    // setHelpshiftEventsListener
    public static void d(f_2 eventsListener) {
        listener = eventsListener;
    }

    // showConversation
    public static void e(Activity activity, Map config) {
        Log.i(TAG, "showConversation " + config);
        if (listener != null) {
            listener.a("conversationStart", new HashMap());
            Map<String, Object> unread = new HashMap<>();
            unread.put("count", unreadReplies);
            listener.a("receivedUnreadMessageCount", unread);
            listener.a("conversationEnd", new HashMap());
        }
    }

    // showFAQs
    public static void g(Activity activity, Map config) {
        Log.i(TAG, "showFAQs " + config);
    }

    // showSingleFAQ
    public static void i(Activity activity, String faqId, Map config) {
        Log.i(TAG, "showSingleFAQ " + faqId + " " + config);
    }
}
