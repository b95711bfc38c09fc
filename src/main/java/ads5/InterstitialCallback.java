/*
 * Relays the full-screen events of a loaded Google Mobile Ads interstitial to the manager held by
 * the load callback. Click, dismissal and show failure each build a JSON extras object with the ad
 * unit key and, when present, the loaded adapter's response info. When MJSDK enables ad health,
 * these events also send metrics to a_2 methods with ad type 2. Dismissal and show failure set the
 * manager's interstitialAd to null before notifying it, so the ad cannot be shown twice. The show
 * time recorded in onAdShowedFullScreenContent is what reportDismissed later uses to measure
 * display duration.
 */
package ads5;

import com.alibaba.fastjson.JSONObject;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;
import com.facebook.adcallback.e_2;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads4.AdapterInfoReporter;
import adapter.JsonBuilder;
import app.ads.mediation.FlowMessage;

public final class InterstitialCallback extends FullScreenContentCallback {
    
    public final InterstitialLoadCallback owner;
    /**
     * The ad that fired these events; its response info supplies adapter details and the response
     * id for reports.
     */
    public final InterstitialAd interstitialAd;
    
    public InterstitialCallback(InterstitialLoadCallback owner, InterstitialAd interstitialAd) {
        this.owner = owner;
        this.interstitialAd = interstitialAd;
    }
    
    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        
        JSONObject extras = JsonBuilder.create(decodeString(new int[]{}, 6), decodeKeyed("", "", -1334521915));
        String adUnitId = owner.adManager.adUnitKey;
        extras.put(decodeKeyed("", "", 496994728), adUnitId);
        
        // The loaded adapter info can be null, so adapter fields are added only when it is
        // present.
        AdapterResponseInfo adapterInfo = interstitialAd.getResponseInfo().getLoadedAdapterResponseInfo();
        if (adapterInfo != null) {
            AdapterInfoReporter.putAdapterInfo(adapterInfo, extras, decodeKeyed("", "", 161617381), decodeCipher(9, (byte) 126, ""));
        }

        // The click report runs inline on the callback thread, unlike the dismissal and failure
        // reports, which are posted.
        if (MJSDK.getIsUseAdHealth()) {
            String loadId = owner.adManager.requestUuid;
            String unitId = extras.toString();
            InterstitialAdManager adManager = owner.adManager;
            String placement = adManager.adUnitKey;
            String sessionId = adManager.slotId;
            double price = adManager.sessionScore;
            String impressionId = interstitialAd.getResponseInfo().getResponseId();
            String setId = "";
            a_2.aHlSwCi(loadId, 2, unitId, 0, placement, sessionId, price, impressionId, setId);
        }

        // The manager is notified only after the report call, whether or not ad health is on.
        owner.adManager.notifyAdClicked();
    }
    
    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        
        JSONObject extras = JsonBuilder.create(decodeKeyed("", "", 1963581838), decodeKeyed("", "", -942255558));
        String adUnitId = owner.adManager.adUnitKey;
        extras.put(decodeKeyed("", "", -989499857), adUnitId);
        
        AdapterResponseInfo adapterInfo = interstitialAd.getResponseInfo().getLoadedAdapterResponseInfo();
        if (adapterInfo != null) {
            AdapterInfoReporter.putAdapterInfo(adapterInfo, extras, decodeKeyed("", "", 1258175478), decodeString(new int[]{}, 9));
        }
        
        // The response id is read on the callback thread before reportDismissed is posted.
        String impressionId = interstitialAd.getResponseInfo().getResponseId();
        e_2.logEmbraceBreadcrumb(decodeKeyed("", "", -1761186724) + extras.toString());
        
        if (MJSDK.getIsUseAdHealth()) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> reportDismissed(extras, impressionId), 0L);
        }
        
        // The reference is cleared before notifyAdClosed, so the manager's listeners never see the
        // dismissed ad.
        owner.adManager.interstitialAd = null;
        owner.adManager.notifyAdClosed();
    }
    
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        
        AdapterResponseInfo adapterInfo = interstitialAd.getResponseInfo().getLoadedAdapterResponseInfo();
        // Adapter info is captured now and passed in, so the posted report does not need the ad
        // object.
        TaskExecutor.INSTANCE.postToHandlerThread(() -> reportFailure(adapterInfo, adError), 0L);
        
        owner.adManager.interstitialAd = null;
        owner.adManager.notifyShowFailed(new FlowMessage(adError.getCode(), adError.getMessage()));
    }
    
    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        // Milliseconds since the epoch; reportDismissed subtracts this to get display duration.
        owner.adManager.showStartTime = System.currentTimeMillis();
        owner.adManager.notifyAdShown();
    }
    
    public final void reportDismissed(JSONObject extras, String impressionId) {
        // Stays -1 when showStartTime is 0 (never shown); otherwise, for example, a show at 1000
        // and a dismissal at 4500 gives 3500.
        int displayDuration = -1;
        if (0L != owner.adManager.showStartTime) {
            displayDuration = (int) (System.currentTimeMillis() - owner.adManager.showStartTime);
        }
        
        String loadId = owner.adManager.requestUuid;
        String unitId = extras.toString();
        InterstitialAdManager adManager = owner.adManager;
        String placement = adManager.adUnitKey;
        String sessionId = adManager.slotId;
        double price = adManager.sessionScore;
        String setId = "";
        a_2.aHlSwCl(loadId, 2, unitId, 0, placement, sessionId, price, impressionId, setId, displayDuration);
    }
    
    private static final char xorChar = (char) 25378;
    private static final int cipherKeyA = -289558956;
    private static final int cipherKeyB = -1817005983;
    private static final char divisorChar = (char) 16;
    private static final char[] charTable = new char[] {};
    private static final int[] intTable = new int[] {};
    
    // Decodes a string packed as pairs of ints through a 25-round Feistel network.
    private static String decodeString(int[] data, int length) {
        // Empty input returns "" before the key table is used.
        if (data.length == 0) return "";
        char[] block = new char[4];
        char[] output = new char[data.length << 1];
        // Clones the table, so the reversals below never touch the shared static array.
        int[] key = intTable.clone();

        // Steps two ints at a time, so data must have an even length; each pair yields four output
        // chars.
        for (int index = 0; index < data.length; index += 2) {
            block[0] = (char) (data[index] >> 16);
            block[1] = (char) data[index];
            block[2] = (char) (data[index + 1] >> 16);
            block[3] = (char) data[index + 1];
            int left = (block[0] << 16) + block[1];
            int right = (block[2] << 16) + block[3];
            // The key is reversed before each block and reversed back after it, so every block
            // starts from the same key order.
            reverseInts(key);

            int temp;
            for (int round = 0; round < 25; round++) {
                temp = left ^ key[round];
                // Each round XORs with cipherKeyB, and the final swap places right before left in
                // the output.
                left = right ^ (cipherKeyB ^ temp);
                right = temp;
            }

            left ^= key[25];
            right ^= key[26];
            block[0] = (char) (right >>> 16);
            block[1] = (char) right;
            block[2] = (char) (left >>> 16);
            block[3] = (char) left;
            reverseInts(key);
            output[index << 1] = block[0];
            output[(index << 1) + 1] = block[1];
            output[(index << 1) + 2] = block[2];
            output[(index << 1) + 3] = block[3];
        }

        // The output holds two chars per int and is cut to length, so four ints (eight chars) with
        // length 7 keep the first seven.
        return new String(output, 0, length);
    }

    private static void reverseInts(int[] array) {
        for (int i = 0; i < array.length / 2; i++) {
            int temp = array[i];
            array[i] = array[array.length - 1 - i];
            array[array.length - 1 - i] = temp;
        }
    }

    /**
     * Both bounds are inclusive: start 0 and end 3 reverses four chars.
     */
    private static void reverseChars(char[] array, int start, int end) {
        while (start < end) {
            char temp = array[start];
            array[start] = array[end];
            array[end] = temp;
            start++;
            end--;
        }
    }

    // Decodes a string with a Playfair-style digraph cipher over a character grid.
    private static String decodeCipher(int length, byte shift, String data) {
        if (data.isEmpty()) return data;
        char[] chars = data.toCharArray();
        int tableSize = charTable.length;
        char[] matrix = new char[tableSize];
        
        for (int i = 0; i < tableSize; i++) {
            matrix[i] = (char) (charTable[i] ^ xorChar);
        }

        char divisor = divisorChar;
        char[] buffer = new char[length];
        int index = 0;

        // With an odd length the last char is only shifted, and the pairs loop covers the even
        // prefix.
        if (length % 2 != 0) {
            buffer[length - 1] = (char) (chars[length - 1] - shift);
            length--;
        }

        if (length > 1) {
            for (index = 0; index < length; index += 2) {
                char first = chars[index];
                char second = chars[index + 1];
                
                // A pair of equal chars cannot be located in the grid, so each char is only
                // shifted.
                if (first == second) {
                    buffer[index] = (char) (first - shift);
                    buffer[index + 1] = (char) (second - shift);
                } else {
                    // A char's row is its value divided by 16 and its column the remainder: 35
                    // gives row 2, column 3.
                    int firstRow = first / divisor;
                    int firstCol = first % divisor;
                    int secondRow = second / divisor;
                    int secondCol = second % divisor;

                    if (firstCol == secondCol) {
                        // For chars in the same column, each moves up one row, wrapping from row 0
                        // to row 15.
                        firstRow = (firstRow + divisor - 1) % divisor;
                        secondRow = (secondRow + divisor - 1) % divisor;
                        buffer[index] = matrix[firstRow * divisor + firstCol];
                        buffer[index + 1] = matrix[secondRow * divisor + secondCol];
                    } else if (firstRow == secondRow) {
                        firstCol = (firstCol + divisor - 1) % divisor;
                        secondCol = (secondCol + divisor - 1) % divisor;
                        buffer[index] = matrix[firstRow * divisor + firstCol];
                        buffer[index + 1] = matrix[secondRow * divisor + secondCol];
                    } else {
                        // For chars in different rows and columns, they swap columns: 35 (row 2,
                        // col 3) with 65 (row 4, col 1) read matrix[33] and matrix[67].
                        buffer[index] = matrix[firstRow * divisor + secondCol];
                        buffer[index + 1] = matrix[secondRow * divisor + firstCol];
                    }
                }
            }
        }

        return new String(buffer);
    }

    // Decodes a string by reversing, rotating and XOR-ing its characters with a key.
    private static String decodeKeyed(String data, String keyPrefix, int key) {
        if (data.isEmpty()) return data;
        char[] chars = data.toCharArray();
        // The key splits into 16-bit halves: 0x000E0003 gives low 3 and high 14.
        char low = (char) key;
        char high = (char) (key >>> 16);
        // Rotation amount; if high divides the length evenly, half the length is used instead.
        int extra = high % chars.length;
        if (extra == 0) {
            extra = chars.length / 2;
        }
        
        // An odd low half reverses the whole array; an even one reverses only the first half.
        if (low % 2 == 1) {
            reverseChars(chars, 0, chars.length - 1);
        } else {
            reverseChars(chars, 0, chars.length / 2 - 1);
        }

        char[] temp = chars.clone();
        // Rotates right by extra: "abcdef" with extra 2 becomes "efabcd".
        System.arraycopy(temp, chars.length - extra, chars, 0, extra);
        System.arraycopy(temp, 0, chars, extra, chars.length - extra);

        int transform = 0;
        // Transform is the first prefix char minus each later one; an empty prefix leaves it 0.
        if (keyPrefix.length() > 0) {
            transform = keyPrefix.charAt(0);
            for (int i = 1; i < keyPrefix.length(); i++) {
                transform -= keyPrefix.charAt(i);
            }
        }

        char[] decoded = new char[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // The cast keeps only the low 16 bits of the XOR with the int key.
            decoded[i] = (char) (chars[i] ^ transform ^ cipherKeyA);
        }

        return new String(decoded);
    }

    public final void reportFailure(AdapterResponseInfo adapterInfo, AdError adError) {
        // Runs on the handler thread, so it reads the manager's fields after
        // onAdFailedToShowFullScreenContent has already cleared interstitialAd.
        JSONObject extras = JsonBuilder.create(decodeCipher(6, (byte) 144, ""), decodeString(new int[]{}, 5));
        String adUnitId = owner.adManager.adUnitKey;
        extras.put(decodeKeyed("", "", -1434440362), adUnitId);
        
        if (adapterInfo != null) {
            AdapterInfoReporter.putAdapterInfo(adapterInfo, extras, decodeString(new int[]{}, 4), decodeKeyed("", "", 1913855102));
        }

        if (MJSDK.getIsUseAdHealth()) {
            int loadTime = -1;
            // Elapsed time since impressionTime, or -1 when that time is 0.
            if (0L != owner.adManager.impressionTime) {
                loadTime = (int) (System.currentTimeMillis() - owner.adManager.impressionTime);
            }

            // The error code and message go into their own JSON object, which is sent as a string.
            JSONObject errorInfo = new JSONObject();
            int code = adError.getCode();
            errorInfo.put(decodeCipher(4, (byte) 58, ""), code);
            String message = adError.getMessage();
            errorInfo.put(decodeCipher(3, (byte) 85, ""), message);

            String loadId = owner.adManager.requestUuid;
            String unitId = extras.toString();
            String placement = owner.adManager.adUnitKey;
            String sessionId = owner.adManager.slotId;
            int setCount = loadTime;
            String impressionId = errorInfo.toString();
            a_2.aHlSwFl(loadId, 2, unitId, placement, sessionId, setCount, impressionId);
        }
    }
}
