/*
 * Fetches a friend's profile picture through the Facebook image downloader and reports the outcome
 * through the SDK's callback bridge. loadImage builds a square picture request with the current
 * access token, cancels any request still pending, stores the new one in request and starts the
 * download, and SavePhotoCallback handles the response. Results travel through the dispatch
 * methods, which post the matching notify method to TaskExecutor's handler thread. Each notify
 * method picks a callback route from MJSDK.callType and then passes its start time to
 * e_2.tgFiTCBPE. The activity field must be set before loadImage runs.
 */
package app.friendphoto;

import android.app.Activity;
import android.util.Log;

import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.CallBackInterfaceForUnity;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.AccessToken;
import com.facebook.R;
import com.facebook.internal.ImageDownloader;
import com.facebook.internal.ImageRequest;
import com.facebook.adcallback.e_2;

/**
 * Loads a friend's Facebook profile picture and reports the saved file to the Cocos or Unity side.
 */
public final class FriendPhotoLoader {

    /**
     * decodeWithTable copies a slice of these characters, with params[0] as the start index and
     * params[1] as the slice length.
     */
    private static final char[] lookupTable;
    private static final int shiftBase;
    private static final int xorKey;

    /**
     * loadImage sets this to the friend handle; SavePhotoCallback uses it in the saved file name
     * and when it loads the picture again.
     */
    public String imagePath = "";
    /**
     * Supplies resources, the request context and caller tag, and the files directory the callback
     * writes to.
     */
    public Activity activity = null;
    /**
     * The request in flight; a newer loadImage cancels it, and the callback drops any response
     * whose request is not this one.
     */
    public ImageRequest request = null;

    static {
        lookupTable = new char[]{};
        shiftBase = 30867;
        xorKey = 711762083;
    }

    // Offsets each character, then optionally rotates and reverses the result.
    private static String unscramble(String text, int length, int shift, boolean reverse, int key) {
        char[] chars = text.toCharArray();
        char[] result = new char[length];
        for (int i = 0; i < length; ++i) {
            // Each character becomes chars[i] - key + shiftBase, wrapped to 16 bits; for key 28755
            // that is a net +2112. Only the first length characters are read.
            result[i] = (char) (chars[i] - key + shiftBase);
        }
        // Rotates right by shift, so for length 4 and shift 1, "abcd" becomes "dabc"; shift must
        // not exceed length.
        if (shift > 0) {
            char[] temp = new char[length];
            System.arraycopy(result, 0, temp, 0, length);
            System.arraycopy(temp, 0, result, shift, length - shift);
            System.arraycopy(temp, length - shift, result, 0, shift);
        }
        if (reverse) {
            char[] temp = new char[length];
            for (int i = 0; i < length; ++i) {
                temp[i] = result[length - i - 1];
            }
            result = temp;
        }
        return new String(result);
    }

    // Reverses and rotates the characters, then XORs them with a value derived from the key.
    private static String decodeWithKey(String text, String key, int param) {
        char[] chars = text.toCharArray();
        // Takes the upper 16 bits of param modulo the length, and falls back to half the length
        // when that gives zero.
        int rotation = (char) (param >>> 16) % chars.length;
        if (rotation == 0) {
            rotation = chars.length / 2;
        }
        // An odd low half of param reverses the whole array; an even one reverses only the first
        // half. For 429394784 the low half is 2912, which is even.
        if ((char) param % 2 == 1) {
            reverseRange(chars, 0, chars.length - 1);
        } else {
            reverseRange(chars, 0, chars.length / 2 - 1);
        }
        char[] temp = chars.clone();
        // Rotates right: the last rotation characters move to the front.
        System.arraycopy(temp, chars.length - rotation, chars, 0, rotation);
        System.arraycopy(temp, 0, chars, rotation, chars.length - rotation);
        // keySum is the key's first character minus each later character.
        int keySum = key.length() > 0 ? key.charAt(0) : 0;
        for (int i = 1; i < key.length(); ++i) {
            keySum -= key.charAt(i);
        }
        char[] result = new char[chars.length];
        for (int i = 0; i < chars.length; ++i) {
            // The int XOR result is cut to its low 16 bits by the char cast.
            result[i] = (char) (chars[i] ^ keySum ^ xorKey);
        }
        return new String(result);
    }

    // Chains the characters against a slice of the lookup table, then rotates, reverses and shifts them.
    private static String decodeWithTable(String text, boolean reverse, int[] params) {
        char[] chars = text.toCharArray();
        int start = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] result = new char[length];
        char[] table = new char[length];
        System.arraycopy(lookupTable, start, table, 0, length);
        char prev = '\0';
        for (int i = 0; i < length; ++i) {
            // Subtraction binds tighter than XOR, and each output feeds the next step, so one
            // changed input character alters every later output.
            prev = (char) (chars[i] - prev ^ table[i]);
            result[i] = prev;
        }
        // Rotates left, so rotation 1 turns "abcd" into "bcda".
        if (rotation > 0) {
            char[] temp = new char[length];
            System.arraycopy(result, 0, temp, length - rotation, rotation);
            System.arraycopy(result, rotation, temp, 0, length - rotation);
            result = temp;
        }
        if (reverse) {
            char[] temp = new char[length];
            for (int i = 0; i < length; ++i) {
                temp[i] = result[length - i - 1];
            }
            result = temp;
        }
        // The shift is subtracted after any reversal, from every character.
        if (shift > 0) {
            for (int i = 0; i < length; ++i) {
                result[i] -= shift;
            }
        }
        return new String(result);
    }

    /**
     * Swaps inward across the inclusive range; when end is not greater than start, nothing
     * changes.
     */
    private static void reverseRange(char[] chars, int start, int end) {
        for (int i = start, j = end; i < j; ++i, --j) {
            char tmp = chars[i];
            chars[i] = chars[j];
            chars[j] = tmp;
        }
    }

    /**
     * Posts the report to TaskExecutor's handler thread with no delay rather than running it on
     * the calling thread.
     */
    public static void dispatchFriendsImageFailure() {
        TaskExecutor.INSTANCE.postToHandlerThread(FriendPhotoLoader::notifyFriendsImageFailed, 0L);
    }

    /**
     * The lambda captures localPath so the posted task reports the same path.
     */
    public static void dispatchFriendsImageSuccess(String localPath) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> notifyFriendsImageSuccess(localPath), 0L);
    }

    /**
     * callType 2 calls the static Cocos hook and 3 calls the registered Unity callback; any other
     * value only logs.
     */
    public static void notifyFriendsImageFailed() {
        final long start = System.currentTimeMillis();
        final int callType = MJSDK.callType;
        if (callType == 2) {
            CallBackInterfaceForCocos.nativeFacebookGetFriendsImageFailed();
        } else if (callType == 3) {
            final CallBackInterfaceForUnity cb = MJSDK.callbackUnity;
            // With no Unity callback registered, the failure is logged and nobody is notified.
            if (cb != null) {
                cb.onFacebookGetFriendsImageFailedListener();
            } else {
                Log.e(decodeWithTable("", true, new int[]{}), unscramble("", 42, 41, true, 28755));
            }
        } else {
            Log.e(unscramble("", 9, 6, false, 38671), unscramble("", 12, 0, false, 49665));
        }
        // This runs on every branch with the time taken on entry.
        e_2.tgFiTCBPE(start, decodeWithKey("", "", 429394784));
    }

    /**
     * Mirrors notifyFriendsImageFailed but passes the saved file path to whichever callback is
     * chosen.
     */
    public static void notifyFriendsImageSuccess(String localPath) {
        final long start = System.currentTimeMillis();
        final int callType = MJSDK.callType;
        if (callType == 2) {
            CallBackInterfaceForCocos.nativeFacebookGetFriendsImageSuccess(localPath);
        } else if (callType == 3) {
            final CallBackInterfaceForUnity cb = MJSDK.callbackUnity;
            if (cb != null) {
                cb.onFacebookGetFriendsImageSuccessListener(localPath);
            } else {
                Log.e(decodeWithTable("", false, new int[]{}), unscramble("", 42, 2, false, 19356));
            }
        } else {
            Log.e(decodeWithTable("", true, new int[]{}), decodeWithKey("", "", -455138727));
        }
        e_2.tgFiTCBPE(start, decodeWithKey("", "", -1387920345));
    }

    /**
     * isRetry becomes setAllowCachedRedirects; SavePhotoCallback calls this again with false after
     * a cached redirect.
     */
    public final void loadImage(String friendHandle, boolean isRetry) {
        this.imagePath = friendHandle;
        // Width and height both use this preset dimension in pixels, so the request is square.
        final int dimensionID = R.dimen.com_facebook_profilepictureview_preset_size_normal;
        int size = activity.getResources().getDimensionPixelSize(dimensionID);
        AccessToken t = AccessToken.getCurrentAccessToken();
        final String tokenStr = t != null ? t.getToken() : "";
        // With no token or an empty one, failure is reported and no request starts; any pending
        // request keeps running.
        if (tokenStr.isEmpty()) {
            Log.e(decodeWithKey("", "", 1255837548), decodeWithKey("", "", -794829226));
            dispatchFriendsImageFailure();
            return;
        }
        ImageRequest req = new ImageRequest.Builder(activity,
                ImageRequest.getProfilePictureUri(friendHandle, size, size, tokenStr))
                .setAllowCachedRedirects(isRetry)
                .setCallerTag(activity)
                .setCallback(new SavePhotoCallback(this))
                .build();
        // Cancelling first means only the newest request can pass the callback's identity check.
        ImageRequest prev = this.request;
        if (prev != null) {
            ImageDownloader.cancelRequest(prev);
        }
        // Stored before downloadAsync so even a fast completion finds its own request in the
        // loader.
        this.request = req;
        ImageDownloader.downloadAsync(req);
    }
}
