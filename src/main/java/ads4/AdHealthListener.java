/*
 * Listens for AppLovin MAX banner callbacks and turns each into state changes on the shared
 * MaxBannerAdapter, plus static a_2 calls that carry ad details. A successful load trims
 * AdLoadManager's primary and fallback adapter lists, queues reporting work through TaskExecutor,
 * then notifies the adapter. Load failures, display failures, clicks, displays and hides map to
 * the matching adapter notifications. The report methods build JSON payloads whose keys and texts
 * come from three private string decoders, and some reports run only when LogGate.shouldLog or
 * MJSDK.getIsUseAdHealth allows.
 */
package ads4;

import com.alibaba.fastjson.JSONObject;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;

import adapter.JsonBuilder;
import ads3.MaxAdapterBase;
import app.ads.mediation.AdLoadManager;
import app.ads.mediation.FlowMessage;

import java.util.ArrayList;

public final class AdHealthListener implements MaxAdViewAdListener {
    /**
     * Mask for xorDecode; the int XOR result is widened to long here and then cut back to its low
     * 16 bits by the casts.
     */
    private static final long XOR_MASK = -4940378130654917700L;
    private static final char TABLE_MASK = '\u5f27';
    /**
     * Side of the square grid in tableDecode: a char c sits at row c/16 and column c%16, at table
     * index row*16+col.
     */
    private static final char GRID_SIZE = '\u0010';
    private static final int ROTATE_MASK = 1437630868;
    private static final char[] TABLE = new char[]{};

    /**
     * Shared adapter whose ready flag, lastLoadTime, adUnitKey and placement the callbacks read
     * and write.
     */
    public final MaxBannerAdapter adState;

    public AdHealthListener(MaxBannerAdapter adState){
        this.adState = adState;
    }

    // Reverses the characters between the two indices in place.
    private static void reverse(char[] chars, int start, int end){
        for (; start < end; start++, end--) {
            char tmp = chars[start];
            chars[start] = chars[end];
            chars[end] = tmp;
        }
    }

    // Rotates the characters by the key's char sum, then XORs them.
    private static String rotateDecode(String data, String key){
        if (data.isEmpty()) return data;
        int index = 0;
        int keySum = 0;
        for (int i = 0; i < key.length(); i++) {
            keySum += key.charAt(i);
        }
        char[] chars = data.toCharArray();
        // The pivot is the key's char sum modulo the length, made non-negative, and it becomes
        // length/2 when that comes out zero.
        int pivot = keySum % chars.length;
        if (pivot < 0) {
            pivot *= -1;
        }
        if (pivot == 0) {
            pivot = chars.length / 2;
        }
        // The three reversals rotate the array left by pivot: for "abcde" with pivot 2, reversing
        // 2..4 gives "abedc", reversing 0..1 gives "baedc", and reversing all gives "cdeab".
        reverse(chars, pivot, chars.length - 1);
        pivot--;
        reverse(chars, 0, pivot);
        reverse(chars, 0, chars.length - 1);
        char[] out = new char[chars.length];
        for (; index < chars.length; index++) {
            // Each rotated character is XORed with the key sum and ROTATE_MASK, and only the low
            // 16 bits are kept.
            out[index] = (char) (chars[index] ^ keySum ^ ROTATE_MASK);
        }
        return new String(out);
    }

    // XORs each character with its position times the step and a fixed mask.
    public static String xorDecode(String data, int step){
        char[] chars = data.toCharArray();
        char[] out = new char[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // i*step is int arithmetic and may wrap for large steps; position 0 is XORed with the
            // mask alone.
            out[i] = (char) (int) (chars[i] ^ i * step ^ XOR_MASK);
        }
        return new String(out);
    }

    // Decodes character pairs through a square lookup grid.
    private static String tableDecode(int count, byte shift, String data){
        if (data.isEmpty()) return data;
        char[] chars = data.toCharArray();
        int tableLength = TABLE.length;
        char[] table = new char[tableLength];
        int index = 0;
        for (int i = 0; i < tableLength; i++) {
            // Grid entries are stored masked and are unmasked with TABLE_MASK into a fresh copy on
            // each call.
            table[i] = (char) (TABLE[i] ^ TABLE_MASK);
        }
        char size = GRID_SIZE;
        char[] out = new char[count];
        // count is the output length; an odd count decodes its last character alone as input minus
        // shift, so shift -76 adds 76, and this leaves an even count for the pairs.
        if (count % 2 != 0) {
            count--;
            out[count] = (char) (chars[count] - shift);
        }
        if (count > 1) {
            for (; index < count; index += 2) {
                char first = chars[index];
                int next = index + 1;
                char second = chars[next];
                // An identical pair skips the grid, and both characters are just shifted.
                if (first == second) {
                    out[index] = (char) (first - shift);
                    out[next] = (char) (second - shift);
                } else {
                    int firstRow = first / size;
                    int firstCol = first % size;
                    int secondRow = second / size;
                    int secondCol = second % size;
                    // A shared column takes the cell one row up in each column, wrapping so that
                    // row 0 reads row 15.
                    if (firstCol == secondCol) {
                        int firstUp = (firstRow + size - 1) % size;
                        int secondUp = (secondRow + size - 1) % size;
                        out[index] = table[firstUp * size + firstCol];
                        out[next] = table[secondUp * size + secondCol];
                    } else if (firstRow == secondRow) {
                        int firstLeft = (firstCol + size - 1) % size;
                        int secondLeft = (secondCol + size - 1) % size;
                        out[index] = table[firstRow * size + firstLeft];
                        out[next] = table[secondRow * size + secondLeft];
                    } else {
                        out[index] = table[firstRow * size + secondCol];
                        out[next] = table[secondRow * size + firstCol];
                    }
                }
            }
        }
        return new String(out);
    }

    public final void reportAdRevenue(MaxAd maxAd){
        // The test name stays empty when the ad has no waterfall.
        String test = "";
        if(maxAd.getWaterfall() != null){
            test = maxAd.getWaterfall().getTestName();
        }
        a_2.aHlMxLSc("", 1,
                MaxAdapterBase.adToJson(maxAd),
                adState.adUnitKey,
                MaxAdapterBase.adWaterfallToJson(maxAd),
                MaxAdapterBase.adLatency(maxAd),
                maxAd.getAdUnitId(),
                test);
        // Revenue is scaled to millionths and truncated, so 0.0025 becomes 2500.
        int freeAdRevenue = (int)(maxAd.getRevenue() * 1000000);
        String creativeId = maxAd.getCreativeId();
        // reportDisplayError measures display time from this stamp, and it is set only when this
        // method runs, which onAdLoaded allows only through LogGate.
        adState.lastLoadTime = System.currentTimeMillis();

        a_2.aHlLSc("", 1, MaxAdapterBase.adToJson(maxAd),
                adState.adUnitKey, false, adState.getLoadTime(), MaxAdapterBase.winningNetworkIndex(maxAd), "", "", "");
        a_2.aHlSwRt("" ,1,
                MaxAdapterBase.adToJson(maxAd), freeAdRevenue,
                adState.adUnitKey, adState.placement, creativeId, maxAd.getAdReviewCreativeId());
    }

    /**
     * Sends the code and message once as a plain error object, then again as a waterfall-error
     * object tagged with adUnitKey, alongside the error's waterfall and latency.
     */
    public final void reportLoadError(MaxError error){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(rotateDecode("", ""), error.getCode());
        jsonObject.put(tableDecode(3, (byte) -76, ""), error.getMessage());
        a_2.aHlLFl("", 1, adState.adUnitKey, error.getMessage(), adState.getLoadTime(), "",  jsonObject.toString(), "");
        JSONObject adWaterFallError = JsonBuilder.create(tableDecode(6, (byte) 31, ""), rotateDecode("", ""));
        adWaterFallError.put(xorDecode("", -73617971), adState.adUnitKey);
        a_2.aHlMxLFl("", 1, adWaterFallError.toString(), adState.adUnitKey, MaxAdapterBase.errorWaterfallToJson(error), MaxAdapterBase.errorLatency(error));
    }

    public final void reportDisplayError(MaxError error, MaxAd maxAd){
        if(MJSDK.getIsUseAdHealth()) {
            // -1 means no load stamp exists; otherwise the value is milliseconds since the last
            // reportAdRevenue run.
            int displayTime = -1;
            if(0 != adState.lastLoadTime) {
                displayTime = (int) (System.currentTimeMillis()-adState.lastLoadTime);
            }

            JSONObject jsonObject = new JSONObject();
            if (error != null) {
                jsonObject.put(xorDecode("", -1332492693), error.getCode());
                jsonObject.put(xorDecode("", 859434899), error.getMessage());
            } else {
                jsonObject.put(rotateDecode("", ""), -9999);
                jsonObject.put(tableDecode(3, (byte) 109, ""), xorDecode("", -856590852));
            }
            a_2.aHlSwFl("", 1,
                    MaxAdapterBase.adToJson(maxAd), adState.adUnitKey, adState.placement, displayTime, jsonObject.toString());
        }
    }

    /**
     * Used when a load fails without a MaxError, so the code is the placeholder -9999.
     */
    public final void reportEmptyLoad(){
        JSONObject  jsonObject = new JSONObject();
        jsonObject.put(xorDecode("", 1454811718), -9999);
        jsonObject.put(rotateDecode("", ""), xorDecode("", 1250023350));
        a_2.aHlLFl("", 1,
                adState.adUnitKey, tableDecode(28, (byte) -13, ""), adState.getLoadTime(), "",  jsonObject.toString(), "");
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        adState.ready = true;
        AdLoadManager adMgr = AdLoadManager.INSTANCE;
        String uuid = maxAd.getAdUnitId();

        // If the first adapter in the list owns the loaded ad unit, the list is cut down to that
        // one: for [A, B, C] with A loaded, C and then B are removed.
        if (1 < adMgr.primaryAdapters.size() && ((BannerAdBase) adMgr.primaryAdapters.get(0)).adUnitKey.contentEquals(uuid)) {
            while (1 < adMgr.primaryAdapters.size()) {
                ArrayList<BannerAdBase> banners = adMgr.primaryAdapters;
                BannerAdBase banner = banners.get(banners.size() - 1);
                // Each removed key is released from firstBatch, when that batch exists, before it
                // leaves the list.
                if (banner != null && adMgr.firstBatch != null) {
                    adMgr.firstBatch.release(banner.adUnitKey);
                }
                adMgr.primaryAdapters.remove(banner);
            }
        }
        // The same trim applies to the fallback list, with releases going to secondBatch.
        if (1 < adMgr.fallbackAdapters.size() && ((BannerAdBase) adMgr.fallbackAdapters.get(0)).adUnitKey.contentEquals(uuid)) {
            while (1 < adMgr.fallbackAdapters.size()) {
                ArrayList<BannerAdBase> banners = adMgr.fallbackAdapters;
                BannerAdBase banner = banners.get(banners.size() - 1);
                if (banner != null && adMgr.secondBatch != null) {
                    adMgr.secondBatch.release(banner.adUnitKey);
                }
                adMgr.fallbackAdapters.remove(banner);
            }
        }

        a_2.nM4CmEaLcSc(maxAd.getAdUnitId(), 1, xorDecode("", -375532153), maxAd.getRevenue());

        // The full revenue report is queued only when LogGate accepts this key.
        if(LogGate.shouldLog(new StringBuilder(tableDecode(36, (byte) -117, "")))){
            TaskExecutor.INSTANCE.postToHandlerThread(() -> this.reportAdRevenue(maxAd), 0);
        }
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            String test = "";
            if(maxAd.getWaterfall() != null){
                test = maxAd.getWaterfall().getTestName();
            }
            a_2.aHlMxLScTest(1,  maxAd.getAdUnitId(), test);
        }, 0);

        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.aLdRt(1), 0);
        // notifyLoaded runs inline, so it does not wait for the queued tasks.
        adState.notifyLoaded();
    }

    @Override
    public final void onAdLoadFailed(String uuid, MaxError error) {
        // The adapter is marked not ready before any failure reporting or flow handling.
        adState.ready = false;
        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.aLdRt(1), 0);

        if(error != null) {
            // The gate key here includes the error message followed by a space, so the LogGate
            // decision can differ per message.
            if(LogGate.shouldLog(new StringBuilder(rotateDecode("", "")).append(error.getMessage()).append(" "))) {
                TaskExecutor.INSTANCE.postToHandlerThread(()->this.reportLoadError(error), 0);
            }
            adState.onFlowFailed(new FlowMessage(error.getCode(), error.getMessage()));
        } else {
            if(LogGate.shouldLog(new StringBuilder(xorDecode("", -338990708)))) {
                TaskExecutor.INSTANCE.postToHandlerThread(this::reportEmptyLoad, 0);
            }
            // With no error object, the flow fails with code 101 and a fixed message.
            adState.onFlowFailed(new FlowMessage(101, rotateDecode("", "")));
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
        adState.notifyAdShown();
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // The report is queued even for a null maxError, and reportDisplayError then substitutes
        // code -9999.
        TaskExecutor.INSTANCE.postToHandlerThread(()->{
            reportDisplayError(maxError, maxAd);
        }, 0);
        if(maxError != null){
            adState.notifyShowFailed(new FlowMessage(maxError.getCode(), maxError.getMessage()));
        } else {
            // A null display error maps to code 101, as a null load error does.
            adState.notifyShowFailed(new FlowMessage(101, xorDecode("", 151682824)));
        }

    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        // Scaled to millionths the same way as reportAdRevenue, with no clamping.
        int clickRevenue = (int)(maxAd.getRevenue()* 1000000);
        if(MJSDK.getIsUseAdHealth()) {
            // Only the separate revenue argument is clamped to zero; clickRevenue keeps the raw
            // scaled value.
            a_2.aHlSwCi("", 1,
                    MaxAdapterBase.adToJson(maxAd), clickRevenue, adState.adUnitKey, adState.placement,
                    maxAd.getRevenue() > 0 ? maxAd.getRevenue() : 0,
                    maxAd.getCreativeId(), maxAd.getAdReviewCreativeId());
        }
        // The adapter is notified of the click whether or not the health report ran.
        adState.notifyAdClicked();
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        adState.notifyAdClosed();
    }

    /**
     * Expand and collapse events leave the adapter state unchanged.
     */
    @Override
    public final void onAdExpanded(MaxAd maxAd) { }

    @Override
    public final void onAdCollapsed(MaxAd maxAd) { }
}
