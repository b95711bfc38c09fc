/*
 * Base class for ad-network adapters. Each subclass supplies SDK init, loading and creative
 * lookup, while this class keeps the shared per-network init state, load timing, cache expiry and
 * priority values. checkAndInitSDK marks a network as initializing in the static initStatusMap
 * before calling initAdapter, and initTimeOut only moves a network out of that state, so each
 * network's SDK is started once across every adapter instance. loadAdWithAdapter stamps
 * loadStartTime before delegating to loadAd, and getLoadLatencyMs reads that stamp later. getADT
 * packs the id, network and scaled priority into a JSON string.
 */
package adapter;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.calratec.sdk.ma2.adapters.MA2BaseAdapter.MA2AdapterInfo;
import ad.banner.AdapterListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public abstract class BaseAdAdapter {
    /**
     * Values for the status field, which starts at IDLE; nothing in this class changes it after
     * that.
     */
    public static final int MJ_ADS_STATUS_IDLE = 0;
    public static final int MJ_ADS_STATUS_LOADING = 1;
    public static final int MJ_ADS_STATUS_LOAD_SUCCESS = 2;
    public static final int MJ_ADS_STATUS_LOAD_FAILED = 3;
    public static final int MJ_ADS_STATUS_LOAD_PLAYING = 4;
    public static final int MJ_ADS_STATUS_LOAD_EXPIRED = 5;
    public static final int MJ_ADS_STATUS_ERROR = 6;
    /**
     * Codes stored in initStatusMap; getInitStatus also reports NULL for an unnamed or unknown
     * network, and checkAndInitSDK treats NULL the same as a missing entry.
     */
    public static final int SDK_INIT_STATUS_NULL = 1;
    public static final int SDK_INIT_STATUS_INIT_SUCCESS = 2;
    public static final int SDK_INIT_STATUS_INIT_FAILED = 3;
    public static final int SDK_INIT_STATUS_INIT_ING = 4;
    /**
     * DEFAULT is the initial value of postPriority.
     */
    public static final int MJ_POST_PRIORITY_STATUS_DEFAULT = -2;
    public static final int MJ_POST_PRIORITY_STATUS_WAITING = -1;

    /**
     * Held weakly so the adapter does not keep the Activity alive; after the Activity is
     * collected, get() returns null and subclasses must handle that.
     */
    public final WeakReference<Activity> activityRef;
    public final MA2AdapterInfo adapterInfo;
    public final AdapterListener adapterListener;
    public abstract void initAdapter(ResultCallback callback);
    public abstract void loadAd();
    public abstract String getCreativeID();
    public abstract boolean isNeedMainThreadInit();
    public abstract boolean isNeedMainThreadLoad();

    /**
     * -1 means no size has been set; setAdSize always writes both values together.
     */
    public float adSizeWidth = -1;
    public float adSizeHeight = -1;
    public short loadIndex = 0;
    public boolean loadEnd = false;
    /**
     * 0 means loadAdWithAdapter has not run yet, and getLoadLatencyMs then returns 0.
     */
    public long loadStartTime = 0L;
    public String adapterUUID;
    /**
     * isExpired compares this with SystemClock.elapsedRealtime, so it must come from that clock; 0
     * means nothing is cached and isExpired is false.
     */
    public long cacheTime = 0L;
    public boolean isOpenTestMode = false;

    /**
     * Fixed keys used by decodeString; decodeSalt is used by decodeWithKey.
     */
    private static final char decodeKeyA = 0x731C;
    private static final char decodeKeyB = 0x9FB6;
    private static final char decodeKeyC = 0xD6C1;
    private static final char decodeKeyD = 0xAD24;
    private static final int decodeSalt = -531649047;
    public int status = MJ_ADS_STATUS_IDLE;
    public int postPriority = MJ_POST_PRIORITY_STATUS_DEFAULT;
    // Init status of each ad network, keyed by network name
    public static final HashMap initStatusMap = new HashMap<>();
    /**
     * decodeWithTable copies a slice of this table, chosen by its spans argument.
     */
    private static final char[] decodeTable = {
    
    };

    public void show() {}


    public BaseAdAdapter(Activity activity, MA2AdapterInfo adapterInfo, AdapterListener adapterListener) {
        this.activityRef = new WeakReference<>(activity);
        this.adapterInfo = adapterInfo;
        this.adapterListener = adapterListener;
    }

    // Decodes an obfuscated string literal, two chars at a time over 16 rounds
    private static String decodeString(String encoded) {
        char[] input = encoded.toCharArray();
        char[] output = new char[input.length];

        char[] temp = new char[2];

        // Works on pairs of chars, so the input length must be even; an odd length throws at
        // input[i + 1].
        for (int i = 0; i < input.length; i += 2) {
            temp[0] = input[i];
            temp[1] = input[i + 1];

            // mask starts at 23308 and drops by 1897 each round, and the char cast keeps it to 16
            // bits, so each of the 16 rounds uses a different value.
            int mask = 23308;

            for (int k = 0; k < 16; k++) {
                char a = temp[0];

                char b = temp[1];
                // Each round updates the second char from the first, then updates the first from
                // the already-updated second; swapping these two steps gives a different result.
                b -= (char) (a + mask ^ decodeKeyC + a ^ decodeKeyD + a);
                temp[1] = b;

                char c = temp[1];
                char d = temp[0];
                int encB = c + mask ^ decodeKeyA + c;
                int encA = c + decodeKeyB ^ encB;
                d -= (char) encA;

                temp[0] = d;
                mask -= 1897;
                mask = (char) mask;
            }

            output[i] = temp[0];
            output[i + 1] = temp[1];
        }

        return new String(output);
    }

    // Decodes an obfuscated string literal against a span of the decode table
    private static String decodeWithTable(String encoded, boolean reverse, int[] spans) {
        // Returns before spans is read, so an empty spans array only works when the input is
        // empty.
        if (encoded.isEmpty()) return encoded;
        char[] input = encoded.toCharArray();

        // spans holds start, length, offset and rotate count, in that order; the input must be at
        // least len chars long.
        int start = spans[0];
        int len = spans[1];
        int offset = spans[2];
        int shift = spans[3];
        char[] result = new char[len];


        char[] chunk = new char[len];
        System.arraycopy(decodeTable, start, chunk, 0, len);

        char prev = 0;
        for (int i = 0; i < len; i++) {
            // Parsed as (input[i] - prev) ^ chunk[i]; each char depends on the previous result, so
            // the chars must be produced in order from index 0.
            prev = (char) (input[i] - prev ^ chunk[i]);
            result[i] = prev;
        }


        // Rotates left by shift: with len 5 and shift 2, "abcde" becomes "cdeab".
        if (shift > 0) {
            char[] shifted = new char[len];
            int k = len - shift;
            System.arraycopy(result, 0, shifted, k, shift);
            System.arraycopy(result, shift, shifted, 0, k);
            result = shifted;
        }


        // The reversal runs after the rotation and before the offset subtraction; this order
        // changes the output.
        if (reverse) {
            char[] reversed = new char[len];
            for (int i = 0; i < len; i++) {
                reversed[i] = result[len - i - 1];
            }
            result = reversed;
        }


        if (offset > 0) {
            for (int i = 0; i < len; i++) {
                result[i] = (char) (result[i] - offset);
            }
        }

        return new String(result);
    }

    // Decodes an obfuscated string literal by reversing, rotating and xoring with the key
    private static String decodeWithKey(String encoded, String key, int salt) {
        if (encoded.isEmpty()) return encoded;
        char[] buffer = encoded.toCharArray();
        // The low 16 bits choose the reversal mode, and the high 16 bits, taken modulo the length,
        // give the rotation; a zero rotation becomes half the length, so length 6 gives 3.
        int half = 65535 & salt;
        int offset = (char) (salt >>> 16) % buffer.length;
        if (offset == 0) offset = buffer.length / 2;

        // An odd low half reverses the whole buffer; an even one reverses only the first half.
        if (half % 2 == 1) {
            reverseChars(buffer, 0, buffer.length - 1);
        } else {
            reverseChars(buffer, 0, buffer.length / 2 - 1);
        }

        // Rotates right by offset: "abcdef" with offset 2 becomes "efabcd".
        char[] rot = buffer.clone();
        System.arraycopy(rot, buffer.length - offset, buffer, 0, offset);
        System.arraycopy(rot, 0, buffer, offset, buffer.length - offset);

        int xorKey = 0;
        if (key.length() > 0) {

                // xorKey is the first key char minus each later one; an empty key leaves it at 0,
                // so only the class constant decodeSalt is applied, not the salt argument.
                xorKey = key.charAt(0);
                for (int i = 1; i < key.length(); i++) {
                    xorKey -= key.charAt(i);
                }

        }

        char[] decoded = new char[buffer.length];
        for (int i = 0; i < buffer.length; i++) {
            decoded[i] = (char) (buffer[i] ^ xorKey ^ decodeSalt);
        }

        return new String(decoded);
    }

    /**
     * Swaps inward from both ends; nothing happens when i >= j.
     */
    private static void reverseChars(char[] arr, int i, int j) {
        while (i < j) {
            char t = arr[i];
            arr[i] = arr[j];
            arr[j] = t;
            i++;
            j--;
        }
    }

    @Nullable
    public String getADT() {
        // Builds a JSON object and adds the id, the network name, the id again and the scaled
        // priority, then returns it as a string.
        JSONObject jsonObject = JsonBuilder.create(
                decodeString(""),
                decodeWithTable("", false, new int[]{})
        );
        String id = getID();
        jsonObject.put(decodeWithKey("", "", -1538039819), id);

        String adNetwork = getAdNetwork();
        jsonObject.put(decodeWithKey("", "", -854677349), adNetwork);

        String secondId = getID();
        jsonObject.put(decodeWithKey("", "", -1928116924), secondId);

        // getPriority returns an int, so dividing by 1000D gives a double: 2500 becomes 2.5, and a
        // missing priority gives 0.0.
        Double priority = getPriority() / 1000D;
        jsonObject.put(decodeWithKey("", "", 255631565), priority);

        return jsonObject.toString();
    }

    public final void setAdSize(float width, float height) {
        this.adSizeWidth = width;
        this.adSizeHeight = height;
    }

    @Nullable public  View getBannerView(){return  null;};

    /**
     * Init starts only when the network's entry is absent or NULL. Setting INIT_ING before
     * initAdapter makes later calls for the same network skip init, even while it is still
     * running. A null adnetwork does nothing.
     */
    public final void checkAndInitSDK() {
        if (adapterInfo.adnetwork != null) {
            Object o = initStatusMap.get(adapterInfo.adnetwork);
            if (null == o || SDK_INIT_STATUS_NULL == (int) o) {
                initStatusMap.put(adapterInfo.adnetwork, SDK_INIT_STATUS_INIT_ING);
                initAdapter(new ResultCallback(this));
            }
        }
    }


    /**
     * Changes the status only while the network is still INIT_ING, so a timeout cannot overwrite a
     * success or failure that was already stored.
     */
    public final void initTimeOut(int status) {
        if (adapterInfo.adnetwork != null) {
            Object o = initStatusMap.get(adapterInfo.adnetwork);
            if (null != o && SDK_INIT_STATUS_INIT_ING == (int) o) {
                initStatusMap.put(adapterInfo.adnetwork, status);
            }
        }
    }

    @Nullable
    public String getID() {
        return adapterInfo.id;
    }

    public final int getInitStatus() {
        // A null network and a missing map entry both report NULL.
        if (adapterInfo.adnetwork == null) return SDK_INIT_STATUS_NULL;
        Integer o = (Integer) initStatusMap.get(adapterInfo.adnetwork);
        if (o == null) {
            return SDK_INIT_STATUS_NULL;
        } else {
            return o;
        }
    }

    public final long getLoadLatencyMs() {
        // Wall-clock time since loadAdWithAdapter started the load, or 0 if it never ran.
        return loadStartTime > 0 ? System.currentTimeMillis() - loadStartTime : 0;

    }


    public final boolean getLoadEnd() {
        return loadEnd;
    }

    public final short getLoadIndex() {
        return loadIndex;
    }

    public final void setLoadIndex(short index) {
        this.loadIndex = index;
    }


    public final int getPostPriority() {
        return postPriority;
    }

    public final void setLoadEnd(boolean loadEnd) {
        this.loadEnd = loadEnd;
    }

    // Cached ad expires two hours after cacheTime
    public final boolean isExpired() {
        // Uses elapsedRealtime, so changes to the device clock do not affect expiry.
        return 0 != cacheTime && 7200000L <= SystemClock.elapsedRealtime() - cacheTime;
    }

    /**
     * Default of 30; subclasses may override it.
     */
    public int initTestRetryCount() {
        return 30;
    }

    /**
     * A null priority counts as 0; the method is not final, so overrides also change what getADT
     * reports.
     */
    public int getPriority() {
        return null == adapterInfo.priority ? 0 : adapterInfo.priority;
    }

    public final int getPriority2() {
        return null == adapterInfo.priority2 ? 0 : adapterInfo.priority2;
    }

    public boolean isReady() {
        return false;
    }

    public final void setAdapterUUID(@Nullable String adapterUUID) {
        this.adapterUUID = adapterUUID;
    }

    @Nullable
    public String getAdNetwork() {
        return adapterInfo.adnetwork;
    }

    @Nullable
    public String getMaxAdReviewCreativeID() {
        return null;
    }

    public void onDestroy() {
    }

    public void destroyBannerView() {
    }

    public void initTimeOut() {
        // Marks an init that is still in progress as failed.
        initTimeOut(BaseAdAdapter.SDK_INIT_STATUS_INIT_FAILED);
    }

    public boolean hasRevenueCallback() {
        return false;
    }

    public final void loadAdWithAdapter() {
        // The stamp is set before loadAd, so the measured latency covers the whole load, including
        // any callback that fires synchronously inside loadAd.
        loadStartTime = System.currentTimeMillis();
        loadAd();
    }

}
