/*
 * Wraps the Helpshift support SDK for calls from Unity and reports its events back to Unity
 * scripts. setMainActivity must run first: it stores the activity every other method passes to
 * Helpshift, creates the empty subscriber map and points callbackinterfaceforunity at the
 * forwarding implementation. Unity then registers one GameObject and method per event index
 * through SubscribeUnityCallBackFunctions. Init installs the SDK with a listener that turns
 * Helpshift event names into calls on callbackinterfaceforunity, which look up the subscriber and
 * deliver the result with UnityPlayer.UnitySendMessage. The Show* methods build the option maps
 * passed to the conversation and FAQ screens.
 */
package com.solbevio.helpshift;

import unitycallback.AdLoadState;
import unitycallback.HelpshiftSubscriber;

import android.app.Activity;
import android.util.Log;

import com.helpshift.HelpshiftAuthenticationFailureReason;
import com.helpshift.UnsupportedOSVersionException;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

import com.helpshift.Helpshift;
import com.helpshift.HelpshiftEventsListener;

public class HelpshiftHelper {
    /**
     * Set only by setMainActivity; Init and every Show* method dereference it, so calling them
     * before setMainActivity throws a NullPointerException.
     */
    private static Activity currentactivity;
    /**
     * Maps an event index to the single Unity receiver for that event. It is replaced by a new
     * empty map on each setMainActivity call.
     */
    public static Map<Integer, HelpshiftSubscriber> unitysubscribemap;

    /**
     * Requires setMainActivity first, both for the application passed to install and for
     * callbackinterfaceforunity, which the listener calls without a null check.
     */
    public static void Init(String domainName, String appId) {
        Map mapConfig = new HashMap<>();
        mapConfig.put("enableInAppNotification", true);
        mapConfig.put("enableLogging", false);

        try {
            Helpshift.install(currentactivity.getApplication(), appId, domainName, mapConfig);

            // Only three event names are forwarded; any other type falls through to default and is
            // dropped.
            Helpshift.setHelpshiftEventsListener(new HelpshiftEventsListener() {
                @Override
                public void onEventOccurred(String type, Map data) {
                    switch (type) {
                        case "conversationStart":
                            callbackinterfaceforunity.onSessionBegan();
                            break;
                        case "conversationEnd":
                            callbackinterfaceforunity.onSessionEnded();
                            break;
                        case "receivedUnreadMessageCount": {
                            // The map value is unboxed with an int cast, so it must be an Integer;
                            // any other type throws a ClassCastException inside the listener.
                            int count = (int) data.get("count");
                            callbackinterfaceforunity.onDidReceiveNotification(count);
                            break;
                        }
                        default:
                            break;
                    }
                }

                @Override
                public void onUserAuthenticationFailure(HelpshiftAuthenticationFailureReason helpshiftAuthenticationFailureReason) {
                }
            });

        } catch (UnsupportedOSVersionException e) {
            Log.e("HelpshiftHelper", "Init error: " + e);
        }
    }

    public static void AddCampaignsProperty(String[] aszPropertyKey, String[] aszPropertyValue) {
        if (aszPropertyKey == null || aszPropertyValue == null || aszPropertyKey.length == 0 || aszPropertyKey.length != aszPropertyValue.length) {
            return;
        }

        Map propertymap = new HashMap<>();
        for (int i = 0; i < aszPropertyKey.length; i++) {
            propertymap.put(aszPropertyKey[i], aszPropertyValue[i]);
        }

    }

    public static void ShowCampaignsInbox() {

    }

    /**
     * Opens a conversation carrying custom metadata built pairwise from the two arrays, so key i
     * is paired with value i.
     */
    public static void ShowConversationWithMetadata(String[] aszPropertyKey, String[] aszPropertyValue, int iPropertyArrayLen, String[] tags, int tagsLen) {
        // When the arrays are missing, empty or of different lengths, nothing opens at all. For
        // example, three keys with two values return here with no screen shown.
        if (aszPropertyKey == null || aszPropertyValue == null || aszPropertyKey.length == 0 || aszPropertyKey.length != aszPropertyValue.length) {
            return;
        }

        Map propertymap = new HashMap<>();
        for (int i = 0; i < aszPropertyKey.length; i++) {
            propertymap.put(aszPropertyKey[i], aszPropertyValue[i]);
        }

        Map mapCofing = new HashMap<>();
        mapCofing.put("fullPrivacy", false);
        mapCofing.put("customMetadata", propertymap);

        // Tags are added only when the array is non-null and non-empty and tagsLen is not zero;
        // the whole array is passed as-is.
        if (tags != null && tags.length != 0 && tagsLen != 0)
            mapCofing.put("tags", tags);

        Helpshift.showConversation(currentactivity, mapCofing);
    }

    /**
     * Same screen as ShowConversationWithMetadata, with only the fullPrivacy option and no
     * metadata or tags.
     */
    public static void ShowConversation() {
        Map mapCofing = new HashMap<>();
        mapCofing.put("fullPrivacy", false);
        Helpshift.showConversation(currentactivity, mapCofing);
    }

    public static void ShowFAQsWithMetadata(int enableContactUsAlways, String[] aszPropertyKey, String[] aszPropertyValue, int iPropertyArrayLen, String[] tags, int tagsLen) {
        if (aszPropertyKey == null || aszPropertyValue == null || aszPropertyKey.length == 0 || aszPropertyKey.length != aszPropertyValue.length) {
            return;
        }

        Map propertymap = new HashMap<>();
        for (int i = 0; i < aszPropertyKey.length; i++) {
            propertymap.put(aszPropertyKey[i], aszPropertyValue[i]);
        }

        Map mapCofing = new HashMap<>();
        // Exactly 1 selects ALWAYS; any other value, such as 0 or 2, selects
        // AFTER_MARKING_ANSWER_UNHELPFUL.
        if (enableContactUsAlways == 1)
            mapCofing.put("enableContactUs", "ALWAYS");
        else
            mapCofing.put("enableContactUs", "AFTER_MARKING_ANSWER_UNHELPFUL");

        mapCofing.put("fullPrivacy", false);
        mapCofing.put("customMetadata", propertymap);

        if (tags != null && tags.length != 0 && tagsLen != 0)
            mapCofing.put("tags", tags);

        Helpshift.showFAQs(currentactivity, mapCofing);
    }

    public static void ShowFAQs(int enableContactUsAlways) {
        Map mapCofing = new HashMap<>();
        if (enableContactUsAlways == 1)
            mapCofing.put("enableContactUs", "ALWAYS");
        else
            mapCofing.put("enableContactUs", "AFTER_MARKING_ANSWER_UNHELPFUL");

        mapCofing.put("fullPrivacy", false);

        Helpshift.showFAQs(currentactivity, mapCofing);
    }

    /**
     * Like ShowFAQsWithMetadata but opens the one FAQ identified by faqPublishId, with the same
     * early return on bad metadata arrays.
     */
    public static void ShowSingleFAQsWithMetadata(int enableContactUsAlways, String faqPublishId, String[] aszPropertyKey, String[] aszPropertyValue, int iPropertyArrayLen, String[] tags, int tagsLen) {
        if (aszPropertyKey == null || aszPropertyValue == null || aszPropertyKey.length == 0 || aszPropertyKey.length != aszPropertyValue.length) {
            return;
        }

        Map propertymap = new HashMap<>();
        for (int i = 0; i < aszPropertyKey.length; i++) {
            propertymap.put(aszPropertyKey[i], aszPropertyValue[i]);
        }

        Map mapCofing = new HashMap<>();
        if (enableContactUsAlways == 1)
            mapCofing.put("enableContactUs", "ALWAYS");
        else mapCofing.put("enableContactUs", "AFTER_MARKING_ANSWER_UNHELPFUL");

        mapCofing.put("fullPrivacy", false);
        mapCofing.put("customMetadata", propertymap);

        if (tags != null && tags.length != 0 && tagsLen != 0)
            mapCofing.put("tags", tags);

        Helpshift.showSingleFAQ(currentactivity, faqPublishId, mapCofing);

    }

    /**
     * Metadata-free form of ShowSingleFAQsWithMetadata, using the same contact-us rule.
     */
    public static void ShowSingleFAQs(int enableContactUsAlways, String faqPublishId) {
        Map mapCofing = new HashMap<>();
        if (enableContactUsAlways == 1)
            mapCofing.put("enableContactUs", "ALWAYS");
        else mapCofing.put("enableContactUs", "AFTER_MARKING_ANSWER_UNHELPFUL");

        mapCofing.put("fullPrivacy", false);

        Helpshift.showSingleFAQ(currentactivity, faqPublishId, mapCofing);
    }

    /**
     * Forwards each SDK event to the Unity receiver registered under that event's index. When no
     * receiver is registered, it logs an error and sends nothing.
     */
    private static AdLoadState currentcallbackinterfaceforunity = new AdLoadState() {
        @Override
        public void onSessionBegan() {
            // The index looked up here must equal the one Unity passed to
            // SubscribeUnityCallBackFunctions, or this lookup returns null.
            HelpshiftSubscriber t = unitysubscribemap.get(HelpshiftHelperSubscribeType.SUBSCRIBETYPE_onSessionBeganListener.getValue());
            if (t == null) {
                Log.e("UnityPlayerNative", "onSessionBeganListener function index not exist!!");
                return;
            }
            String strjson = "";
            UnityPlayer.UnitySendMessage(t.gameObject, t.methodName, strjson);
        }

        @Override
        public void onSessionEnded() {
            HelpshiftSubscriber t = unitysubscribemap.get(HelpshiftHelperSubscribeType.SUBSCRIBETYPE_onSessionEndedListener.getValue());
            if (t == null) {
                Log.e("UnityPlayerNative", "onSessionEndedListener function index not exist!!");
                return;
            }
            String strjson = "";
            UnityPlayer.UnitySendMessage(t.gameObject, t.methodName, strjson);
        }

        @Override
        public void onDidReceiveNotification(int count) {
            HelpshiftSubscriber t = unitysubscribemap.get(HelpshiftHelperSubscribeType.SUBSCRIBETYPE_onDidReceiveNotificationListener.getValue());
            if (t == null) {
                Log.e("UnityPlayerNative", "onDidReceiveNotificationListener function index not exist!!");
                return;
            }
            // The unread count is sent as its decimal text, for example 3 becomes "3", because
            // UnitySendMessage carries only a string.
            String strjson = count + "";
            UnityPlayer.UnitySendMessage(t.gameObject, t.methodName, strjson);
        }

    };

    /**
     * Called by the Init listener and assigned only in setMainActivity.
     */
    public static AdLoadState callbackinterfaceforunity;

    /**
     * Calling this again discards every earlier subscription, because the map is recreated.
     */
    public static void setMainActivity(Activity activity) {
        currentactivity = activity;
        unitysubscribemap = new HashMap<Integer, HelpshiftSubscriber>();
        callbackinterfaceforunity = currentcallbackinterfaceforunity;
    }

    /**
     * Each index can be registered once. A second call with the same index is logged and ignored,
     * keeping the first receiver.
     */
    public static void SubscribeUnityCallBackFunctions(int index, String gameObject, String methodName) {
        // The map is null until setMainActivity has run, so subscriptions made before that are
        // rejected.
        if (unitysubscribemap == null) {
            Log.e("HelpshiftHelper", "SubscribeUnityCallBackFunctions: --- unitysubscribemap  null--- ");
            return;
        }

        HelpshiftSubscriber t = unitysubscribemap.get(index);

        if (t != null) {
            Log.e("HelpshiftHelper", "SubscribeUnityCallBackFunctions: subscribe index have exist!!");
            return;
        }

        HelpshiftSubscriber event = new HelpshiftSubscriber();
        event.type = HelpshiftHelperSubscribeType.valueOf(index);
        event.gameObject = gameObject;
        event.methodName = methodName;

        unitysubscribemap.put(index, event);
    }
}
