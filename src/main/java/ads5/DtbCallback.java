/*
 * Handles the outcome of an Amazon DTB bid request for an interstitial and then starts that
 * interstitial's load through the owner wrapper. Both callbacks first clear the owner's ad,
 * revenue and show time, stamp a new load start time and generate a fresh request UUID. Then, on
 * the handler thread, they optionally report the request, pass ad type 2 to a_2.aLdRt, and attach
 * the bid error or response to owner.interstitial as a local extra parameter before calling
 * loadAd. A failed bid therefore still starts an interstitial load.
 */
package ads5;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdResponse;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;

import ads4.LogGate;

import java.util.UUID;

public final class DtbCallback implements DTBAdCallback {

    /**
     * Wrapper whose fields both callbacks overwrite and whose interstitial they load; the report
     * methods read its fields later, on the handler thread.
     */
    public final AmazonMaxInterstitialAdWrapper owner;

    public DtbCallback(AmazonMaxInterstitialAdWrapper interstitialAdManager) {
        this.owner = interstitialAdManager;
    }

    @Override
    public final void onFailure(AdError adError) {
        // Resetting these before the new load keeps values from a previous ad out of later
        // reports.
        owner.ad = null;
        owner.lastRevenue = 0L;
        owner.lastShowTime = 0L;
        owner.loadStartTime = System.currentTimeMillis();
        // The UUID is assigned before the report is posted, so reportRequest picks up this
        // request's id and not the previous one.
        owner.requestUuid = UUID.randomUUID().toString();

        StringBuilder key = new StringBuilder(decodeMix("", '\u2e72', 26606, "", ""));
        int adType = 2;
        boolean canLog = LogGate.shouldLog(key);

        if (canLog) {
            // Posted with zero delay, so it runs on the handler thread after this callback
            // returns, not inline.
            TaskExecutor.INSTANCE.postToHandlerThread(this::reportRequest, 0);
        }

        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            a_2.aLdRt(adType);
        }, 0);

        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            // The AdError goes to the interstitial under a decoded key, so the next load can see
            // that the bid failed.
            owner.interstitial.setLocalExtraParameter(decodeShift("", 45780), adError);
            owner.interstitial.loadAd();
        }, 0);
    }

    @Override
    public final void onSuccess(DTBAdResponse adResponse) {
        owner.ad = null;
        owner.lastRevenue = 0L;
        owner.lastShowTime = 0L;
        owner.loadStartTime = System.currentTimeMillis();
        owner.requestUuid = UUID.randomUUID().toString();

        StringBuilder key = new StringBuilder(decodeShift("", 50882));
        int adType = 2;
        boolean canLog = LogGate.shouldLog(key);

        if (canLog) {
            TaskExecutor.INSTANCE.postToHandlerThread(this::reportResponse, 0);
        }

        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            a_2.aLdRt(adType);
        }, 0);

        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            // Same step as in onFailure, but the bid response is attached instead of an error.
            owner.interstitial.setLocalExtraParameter(decodeMix("", '\u38b7', 33828, "", ""), adResponse);
            owner.interstitial.loadAd();
        }, 0);
    }

    /**
     * Reads requestUuid and adUnitKey when the task runs, so it sees whatever the owner holds at
     * that moment.
     */
    public final void reportRequest() {
        int adType = 2;
        String requestId = owner.requestUuid;
        String adId = owner.adUnitKey;
        a_2.aHlLRt(requestId, adType, adId);
    }

    public final void reportResponse() {
        int adType = 2;
        String requestId = owner.requestUuid;
        String adId = owner.adUnitKey;
        a_2.aHlLRt(requestId, adType, adId);
    }

    /**
     * Combined with each keystream value in decodeMix.
     */
    private static final char maskB = 19668;
    private static final char maskC = 16713;
    private static final char maskD = 54575;
    private static final int maskE = 16488;
    /**
     * Both flags are constant false, so decodeShift always takes its additive branches.
     */
    private static final boolean flagF = false;
    private static final boolean flagG = false;
    private static final char[] dataTable = new char[] {};

    // Decodes a string by reversing it, shifting each char and mapping it through a lookup table.
    private static String decodeShift(String text, int shift) {
        int length = text.length();
        char[] data = new char[length];
        for (int i = 0; i < text.length(); i++) {
            data[i] = text.charAt(i);
        }

        // Reverses in place by swapping ends toward the middle, so "abc" becomes "cba"; with an
        // odd length the middle char stays put.
        for (int i = 0; i < length / 2; i++) {
            char temp = data[i];
            data[i] = data[length - 1 - i];
            data[length - 1 - i] = temp;
        }

        for (int i = 0; i < length; i++) {
            if (flagG) {
                data[i] = (char) (data[i] - (char) shift);
            } else {
                // Char arithmetic wraps modulo 65536, so a large shift cannot overflow.
                data[i] = (char) (data[i] + (char) shift);
            }
        }

        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // Each shifted char is used as an index into dataTable.
            result[i] = dataTable[data[i]];
            if (flagF) {
                result[i] = (char) (result[i] - maskE);
            } else {
                result[i] = (char) (result[i] + maskE);
            }
        }

        return new String(result);
    }

    // Decodes a string by XOR-ing it with a keystream derived from two mixing tables.
    private static String decodeMix(String cipherText, char keyChar, int keyShift, String tableData, String tableLookup) {
        // Empty input returns at once, before any table is read.
        if (cipherText.isEmpty()) return cipherText;
        char[] data = tableLookup.toCharArray();
        char[] table = tableData.toCharArray();
        char[] input = cipherText.toCharArray();
        // Only index 3 of each table copy is changed, so both key strings need at least four
        // chars.
        data[3] = (char) (keyChar ^ data[3]);
        table[3] = (char) (table[3] + keyShift);

        int inputLength = input.length;
        char[] output = new char[inputLength];
        int tableLength = tableData.length();

        for (int i = 0; i < inputLength; i++) {
            // All three indices are taken modulo the length of tableData, so tableLookup must be
            // at least that long.
            int indexA = (32935 + i) % tableLength;
            int indexB = (i + 7498) % tableLength;
            int dataIndex = i % tableLength;

            char valA = data[dataIndex];
            char valB = table[indexA];

            char calcA = (char) ((valA * 5346 + valB) % 7840);
            char calcB = (char) ((data[indexB] * 5346 + valB) / 7840);

            // The tables are written back on every step, so each char's keystream value depends on
            // all earlier steps.
            table[indexB] = calcB;
            data[indexB] = calcA;

            int cipherChar = input[i];
            cipherChar = cipherChar ^ calcA ^ maskB ^ maskC ^ maskD;
            output[i] = (char) cipherChar;
        }

        return new String(output);
    }
}
