/*
 * Turns a loaded MAX ad, or a failed load's error, into the values the base ad adapter reports: an
 * ad-network label, creative IDs, a revenue-based priority and JSON summaries. The public fields
 * maxAd and error are written from outside this class. Until maxAd is set, the instance getters
 * fall back to the base class or return null or -1. The static helpers serialize a MaxAd, its
 * waterfall or a MaxError into JSON strings and latency figures. JSON keys come from private
 * decoders that read static tables, and the static initializer fills those tables before any of
 * these methods can run.
 */
package ads3;

import android.app.Activity;
import android.os.BaseBundle;

import com.alibaba.fastjson.JSONObject;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxMediatedNetworkInfo;
import com.applovin.mediation.MaxNetworkResponseInfo;
import com.calratec.sdk.ma2.adapters.MA2BaseAdapter;

import ad.banner.AdapterListener;
import adapter.BaseAdAdapter;
import adapter.JsonBuilder;

import java.util.List;

import org.json.JSONArray;

public abstract class MaxAdapterBase extends BaseAdAdapter {
    /**
     * Key characters for decodeChars, which copies a slice of this array selected by its offsets
     * argument.
     */
    private static final char[] charTableB;
    /**
     * Added to every looked-up character in decodeString, because flagM is false.
     */
    private static final int keyOffset = 14747;
    /**
     * Lookup table for decodeString; each shifted input character is used as an index here, so it
     * must be below this array's length.
     */
    private static final char[] charTableA;
    /**
     * Mixed, together with the key sum, into every output character of decodeWithKey.
     */
    private static final int xorKey;
    public Object extra = null;
    /**
     * The ad that every instance getter reads; null means no ad is held, and the getters then fall
     * back.
     */
    public MaxAd maxAd = null;
    public MaxError error = null;
    /**
     * Both flags are constant false, so decodeString always adds its shift and keyOffset and never
     * subtracts them.
     */
    private static final boolean flagM = false;
    private static final boolean flagN = false;

    @Override
    public final boolean isNeedMainThreadInit() {
        return false;
    }

    /**
     * Seeds the JSON with a decoded pair and the adapter id; with an ad present it adds network,
     * placement, bidding flag, scaled revenue, optional DSP fields and waterfall names, the same
     * layout adToJson builds around the ad unit id.
     */
    @Override
    public final String getADT() {
        JSONObject jsonObject = JsonBuilder.create(decodeString("", 49557), decodeString("", 33464));
        String id = getID();
        jsonObject.put(decodeString("", 33220), id);
        if (this.maxAd != null) {
            String networkName = this.maxAd.getNetworkName();
            String networkNameKey = decodeChars("", false, new int[]{});
            jsonObject.put(networkNameKey, networkName);
            String networkPlacement = this.maxAd.getNetworkPlacement();
            String networkPlacementKey = decodeWithKey("", "");
            jsonObject.put(networkPlacementKey, networkPlacement);
            String biddingKey = decodeString("", 9262);
            boolean bidding = false;
            MaxAdWaterfallInfo waterfallInfo = this.maxAd != null ? this.maxAd.getWaterfall() : null;
            if (waterfallInfo != null) {
                // Bidding reflects only the first response in the AD_LOADED state; if no response
                // loaded, the flag stays false.
                for (MaxNetworkResponseInfo response : waterfallInfo.getNetworkResponses()) {
                    if (MaxNetworkResponseInfo.AdLoadState.AD_LOADED != response.getAdLoadState()) continue;
                    bidding = response.isBidding();
                    break;
                }
            }
            Object bid = bidding;
            jsonObject.put(biddingKey, bid);
            // Revenue is scaled to a per-thousand figure, so 0.0025 becomes 2.5.
            Double rev = this.maxAd.getRevenue() * 1000.0;
            String revenueKey = decodeChars("", true, new int[0]);
            jsonObject.put(revenueKey, rev);
            String dspName = this.maxAd.getDspName();
            // DSP keys are added only when the SDK supplies a value, so a missing key means no DSP
            // data rather than a null entry.
            if (dspName != null) {
                String dspNameKey = decodeString("", 13022);
                jsonObject.put(dspNameKey, dspName);
            }
            String dspId = this.maxAd.getDspId();
            if (dspId != null) {
                String dspIdKey = decodeChars("", true, new int[0]);
                jsonObject.put(dspIdKey, dspId);
            }
            MaxAdWaterfallInfo waterfall = this.maxAd.getWaterfall();
            if (waterfall != null) {
                String waterfallName = waterfall.getName();
                String waterfallNameKey = decodeChars("", true, new int[0]);
                jsonObject.put(waterfallNameKey, waterfallName);
                String testName = waterfall.getTestName();
                String testNameKey = decodeWithKey("", "");
                jsonObject.put(testNameKey, testName);
            }
        }
        return jsonObject.toString();
    }

    /**
     * The label is a decoded prefix followed by the network name of the held ad; with no ad, the
     * base class decides.
     */
    @Override
    public final String getAdNetwork() {
        if (this.maxAd != null) {
            StringBuilder sb = new StringBuilder(decodeChars("", false, new int[0]));
            String networkName = this.maxAd.getNetworkName();
            String adNetwork = sb.append(networkName).toString();
            return adNetwork;
        }
        String adNetwork = super.getAdNetwork();
        return adNetwork;
    }

    /**
     * Passes everything to the base adapter; maxAd and error start null until a load result is
     * stored.
     */
    public MaxAdapterBase(Activity activity, MA2BaseAdapter.MA2AdapterInfo info, AdapterListener listener) {
        super(activity, info, listener);
    }

    /**
     * 字符串解码：反转、按位移动后查表
     */
    private static String decodeString(final String encodedStr, final int shift) {
        // Reverses the input, adds shift to each character, maps each result through charTableA,
        // then adds keyOffset; char arithmetic wraps at 65536, so 97 plus a shift of 65500 gives
        // index 61.
        final int keyParam = encodedStr.length();
        final char[] array = new char[keyParam];
        for (int i = 0; i < encodedStr.length(); ++i) {
            array[i] = encodedStr.charAt(i);
        }
        // Swapping mirrored pairs up to the midpoint reverses the array; on an odd length the
        // middle character stays put.
        for (int j = 0; j < keyParam / 2; ++j) {
            final char c = array[j];
            array[j] = array[keyParam - 1 - j];
            array[keyParam - 1 - j] = c;
        }
        for (int k = 0; k < keyParam; ++k) {
            if (MaxAdapterBase.flagN) {
                final char[] array2 = array;
                final int n = k;
                array2[n] -= (char)shift;
            }
            else {
                final char[] array3 = array;
                final int n2 = k;
                array3[n2] += (char)shift;
            }
        }
        final char[] array4 = new char[keyParam];
        for (int l = 0; l < keyParam; ++l) {
            array4[l] = MaxAdapterBase.charTableA[array[l]];
            if (MaxAdapterBase.flagM) {
                array4[l] -= (char)MaxAdapterBase.keyOffset;
            }
            else {
                array4[l] += (char)MaxAdapterBase.keyOffset;
            }
        }
        return new String(array4);
    }

    /**
     * 获取MaxAd的部分有效信息，Json化，以便评估
     */
    public static final String adToJson(final MaxAd ad) {
        // With a null ad the result holds only the seed pair built here.
        final String initialKey = decodeChars("", true, new int[0]);
        final JSONObject jsonObject = JsonBuilder.create(initialKey, decodeChars("", false, new int[0]));
        if (ad != null) {
            final String unitId = ad.getAdUnitId();
            final String adUnitIdKey = decodeString("", 56152);
            jsonObject.put(adUnitIdKey, unitId);

            final String networkName = ad.getNetworkName();
            final String networkNameKey = decodeWithKey("", "");
            jsonObject.put(networkNameKey, networkName);

            final String networkPlacement = ad.getNetworkPlacement();
            final String networkPlacementKey = decodeString("", 27044);
            jsonObject.put(networkPlacementKey, networkPlacement);
            // 实际填充的候选是否来自竞价
            final String biddingKey = decodeString("", 44185);
            boolean bidding = false;
            final MaxAdWaterfallInfo waterfallInfo = ad.getWaterfall();
            if (waterfallInfo != null) {
                // As in getADT, the first AD_LOADED response decides the flag, and false stands
                // when none loaded.
                for (MaxNetworkResponseInfo networkResponseInfo : waterfallInfo.getNetworkResponses()) {
                    if (MaxNetworkResponseInfo.AdLoadState.AD_LOADED != networkResponseInfo.getAdLoadState()) continue;
                    bidding = networkResponseInfo.isBidding();
                    break;
                }
            }
            jsonObject.put(biddingKey, bidding);

            // Same per-thousand scaling as getADT, so both summaries carry comparable revenue
            // numbers.
            final Double rev = ad.getRevenue() * 1000.0;
            final String revenueKey = decodeWithKey("", "");
            jsonObject.put(revenueKey, rev);

            final String dspName = ad.getDspName();
            if (dspName != null) {
                final String dspNameKey = decodeWithKey("", "");
                jsonObject.put(dspNameKey, dspName);
            }
            final String dspId = ad.getDspId();
            if (dspId != null) {
                final String dspIdKey = decodeString("", 6219);
                jsonObject.put(dspIdKey, dspId);
            }

            final MaxAdWaterfallInfo waterfall = ad.getWaterfall();
            if (waterfall != null) {
                final String waterfallName = waterfall.getName();
                final String waterfallNameKey = decodeWithKey("", "");
                jsonObject.put(waterfallNameKey, waterfallName);
                final String testName = waterfall.getTestName();
                final String testNameKey = decodeWithKey("", "");
                jsonObject.put(testNameKey, testName);
            }
        }
        final String str = jsonObject.toString();
        return str;
    }

    /**
     * 获取MAX竞价中各广告网络的信息
     */
    public static String waterfallToJson(final MaxAdWaterfallInfo waterfall) {
        // Returns an empty string when there is no waterfall or its response list is null or
        // empty; otherwise each response becomes one object in a JSON array.
        if (waterfall != null) {
            final List<MaxNetworkResponseInfo> networkResponses = waterfall.getNetworkResponses();
            if (networkResponses != null && !networkResponses.isEmpty()) {
                final JSONArray jsonArr = new JSONArray();
                // One try wraps the whole loop: an exception drops the entry being built and all
                // later ones, but the entries already added are still returned.
                try {
                    for (final MaxNetworkResponseInfo response : networkResponses) {
                        final org.json.JSONObject json = new org.json.JSONObject();
                        // The ordinal follows the declaration order of the SDK's load-state enum,
                        // so readers of this JSON must map numbers with that same order.
                        final int ordinal = response.getAdLoadState().ordinal();
                        json.put("", ordinal);

                        final MaxMediatedNetworkInfo network = response.getMediatedNetwork();
                        final BaseBundle credentials = response.getCredentials();
                        // Name precedence: a non-empty mediated network name wins; otherwise the
                        // name is read from the credentials, trying a primary key and then a
                        // fallback key.
                        if (network != null && network.getName() != null && !network.getName().isEmpty()) {
                            final String networkName = network.getName();
                            json.put("", networkName);
                        } else if (credentials != null) {
                            final String primaryKey = decodeWithKey("", "");
                            if (credentials.containsKey(primaryKey)) {
                                final String decKey = decodeChars("", true, new int[0]);
                                final String credentialName = credentials.getString(decKey);
                                json.put("", credentialName);
                            } else {
                                final String fallbackKey = decodeString("", 52986);
                                if (credentials.containsKey(fallbackKey)) {
                                    String credentialValue = credentials.getString(decodeWithKey("", ""));
                                    if (credentialValue != null) {
                                        // Only the text after the last separator is kept; if the
                                        // separator is absent the whole value is stored.
                                        final int separatorIndex = credentialValue.lastIndexOf("");
                                        if (-1 != separatorIndex) {
                                            credentialValue = credentialValue.substring(separatorIndex + 1);
                                        }
                                        json.put("", credentialValue);
                                    }
                                }
                            }
                        }
                        // Independently of the name, a single credential string is stored when its
                        // key exists, otherwise the whole credentials bundle is stored.
                        if (credentials != null) {
                            final String credentialKey = decodeWithKey("", "");
                            if (credentials.containsKey(credentialKey)) {
                                final String credentialString = credentials.getString(decodeChars("", false, new int[0]));
                                json.put("", credentialString);
                            } else {
                                final BaseBundle allCredentials = response.getCredentials();
                                json.put("", allCredentials);
                            }
                        }
                        final long latency = response.getLatencyMillis();
                        json.put("", latency);
                        final MaxError error = response.getError();
                        // The error code is added only for responses that carry an error, so
                        // loaded entries have no code key.
                        if (error != null) {
                            final int errorCode = error.getCode();
                            json.put("", errorCode);
                        }
                        jsonArr.put(json);
                    }
                } catch (Exception e) {
                    // ignore
                }
                final String jsonStr = jsonArr.toString();
                return jsonStr;
            }
        }
        return "";
    }

    /**
     * 获取加载失败的广告的运行数据
     */
    public static String errorWaterfallToJson(final MaxError e) {
        // A null error yields an empty string, the same result waterfallToJson gives for an empty
        // waterfall.
        if (e != null) {
            final MaxAdWaterfallInfo waterfall = e.getWaterfall();
            final String format = waterfallToJson(waterfall);
            return format;
        }
        return "";
    }

    /**
     * 获取加载失败的广告的耗时
     */
    public static long errorLatency(final MaxError e) {
        // Returns 0 when there is no error or no waterfall, so 0 cannot be told apart from a
        // genuinely instant waterfall.
        long latencyMillis = 0L;
        if (e != null) {
            final MaxAdWaterfallInfo waterfall = e.getWaterfall();
            if (waterfall != null) {
                latencyMillis = waterfall.getLatencyMillis();
            }
        }
        return latencyMillis;
    }

    /**
     * 获取加载成功的广告的运行数据
     */
    public static String adWaterfallToJson(final MaxAd ad) {
        // Same shape as errorWaterfallToJson, reading the waterfall from a loaded ad instead.
        if (ad != null) {
            final MaxAdWaterfallInfo waterfall = ad.getWaterfall();
            final String format = waterfallToJson(waterfall);
            return format;
        }
        return "";
    }

    /**
     * 获取加载成功的广告的耗时
     */
    public static long adLatency(final MaxAd ad) {
        // Falls back to 0 under the same conditions as errorLatency.
        long latencyMillis = 0L;
        if (ad != null) {
            final MaxAdWaterfallInfo waterfall = ad.getWaterfall();
            if (waterfall != null) {
                latencyMillis = waterfall.getLatencyMillis();
            }
        }
        return latencyMillis;
    }

    /**
     * 获取填充成功的候选在瀑布流中的序号（从1开始），没有则返回-1
     */
    public static int winningNetworkIndex(final MaxAd ad) {
        // Counts responses in waterfall order, so responses [failed, loaded, loaded] return 2: the
        // first loaded one wins.
        if (ad != null) {
            final MaxAdWaterfallInfo waterfall = ad.getWaterfall();
            if (waterfall != null) {
                int index = 0;
                for (final MaxNetworkResponseInfo response : waterfall.getNetworkResponses()) {
                    ++index;
                    if (MaxNetworkResponseInfo.AdLoadState.AD_LOADED == response.getAdLoadState()) {
                        return index;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Fixed true and final, so every subclass reports revenue callbacks.
     */
    @Override
    public final boolean hasRevenueCallback() {
        return true;
    }

    static {
        // Runs once at class load, before any static decoder can be called; every decoder indexes
        // into these arrays, so their lengths bound the valid inputs.
        char[] arr1 = {};
        char[] arr2 = {};
        xorKey = -165814864;
        charTableA = arr1;
        charTableB = arr2;
    }

    /**
     * Fixed false and final, so no subclass can ask for a main-thread load.
     */
    @Override
    public final boolean isNeedMainThreadLoad() {
        return false;
    }

    /**
     * Null when no ad is held, rather than falling back to the base class.
     */
    @Override
    public final String getCreativeID() {
        if (this.maxAd != null) {
            String creativeId = this.maxAd.getCreativeId();
            return creativeId;
        }
        return null;
    }

    /**
     * Same null rule as getCreativeID, for the ad-review creative ID.
     */
    @Override
    public final String getMaxAdReviewCreativeID() {
        if (this.maxAd != null) {
            final String reviewCreativeId = this.maxAd.getAdReviewCreativeId();
            return reviewCreativeId;
        }
        return null;
    }

    /**
     * 字符串解码：按键值分段反转后异或
     */
    private static String decodeWithKey(final String s, final String keyStr) {
        // The key is reduced to the sum of its characters; that sum picks the rotation point and
        // is also XORed into every output character.
        int l = 0;
        for (int i = 0; i < keyStr.length(); ++i) {
            l += keyStr.charAt(i);
        }
        final char[] charArray = s.toCharArray();
        int j = l % charArray.length;
        // Java's remainder keeps the sign of the dividend, so a negative sum would give a negative
        // split point; this flips it positive.
        if (j < 0) {
            j *= -1;
        }
        // A zero split point is replaced by half the length so the rotation still moves
        // characters; for length 1 it stays 0 and nothing moves.
        if (j == 0) {
            j = charArray.length / 2;
        }
        // Three reversals rotate the array left by j: "abcde" with j 2 becomes "abedc", then
        // "baedc", then "cdeab".
        reverseRange(charArray, j, charArray.length - 1);
        reverseRange(charArray, 0, j - 1);
        reverseRange(charArray, 0, charArray.length - 1);
        final char[] array = new char[charArray.length];
        for (int k = 0; k < charArray.length; ++k) {
            // The XOR result is truncated to char, so only the low 16 bits of the sum and xorKey
            // matter.
            array[k] = (char)(charArray[k] ^ l ^ MaxAdapterBase.xorKey);
        }
        return new String(array);
    }

    /**
     * 字符串解码：链式异或、循环移位、可选反转后减去偏移
     */
    private static String decodeChars(final String inputStr, final boolean reversePartial, final int[] offsets) {
        // offsets holds the start index in charTableB, the output length, a value to subtract and
        // a rotation count, in that order; input must be at least that length.
        final char[] chars = inputStr.toCharArray();
        final int i = offsets[0];
        final int len = offsets[1];
        final int key = offsets[2];
        final int rotation = offsets[3];
        final char[] decrypted = new char[len];
        final char[] key_array = new char[len];
        System.arraycopy(MaxAdapterBase.charTableB, i, key_array, 0, len);
        char prev = '\0';
        for (int k = 0; k < len; ++k) {
            // Each character is unchained with the previously decoded one, starting from 0: inputs
            // 10 and 20 with key chars 3 and 5 give 9, then (20-9)^5 = 14.
            final char cur = (char)((chars[k] - prev) ^ key_array[k]);
            prev = cur;
            decrypted[k] = cur;
        }
        char[] result = decrypted;
        // Rotates left by rotation: length 5, rotation 2 turns "abcde" into "cdeab"; rotation must
        // not exceed the length.
        if (rotation > 0) {
            final char[] rotated = new char[len];
            final int shift = len - rotation;
            System.arraycopy(decrypted, 0, rotated, shift, rotation);
            System.arraycopy(decrypted, rotation, rotated, 0, shift);
            result = rotated;
        }
        // When set, the whole array is reversed, not just part of it.
        if (reversePartial) {
            final char[] reversed = new char[len];
            for (int m = 0; m < len; ++m) {
                reversed[m] = result[len - m - 1];
            }
            result = reversed;
        }
        // Subtraction wraps in char arithmetic, so values below key end up near 65535.
        if (key > 0) {
            for (int n = 0; n < len; ++n) {
                final char[] array5 = result;
                final int n2 = n;
                array5[n2] -= (char)key;
            }
        }
        return new String(result);
    }

    /**
     * Bounds are inclusive; when start is not below end the call does nothing, which makes calls
     * such as (0, -1) do nothing.
     */
    private static void reverseRange(final char[] array, int start, int end) {
        while (start < end) {
            final char c = array[start];
            array[start] = array[end];
            array[end] = c;
            ++start;
            --end;
        }
    }

    /**
     * Scales revenue by one million and truncates: 0.0025 gives 2500; a double too large for int
     * narrows to Integer.MAX_VALUE.
     */
    @Override
    public final int getPriority() {
        int priority;
        if (this.maxAd != null) {
            double revenue = this.maxAd.getRevenue();
            priority = (int)(revenue * 1000000.0);
        } else {
            priority = super.getPriority();
        }
        return priority;
    }

    /**
     * 当前广告中填充成功的候选序号，没有广告时返回-1
     */
    public final int getWinnerIndex() {
        // With no ad this returns -1, the same value winningNetworkIndex uses when nothing loaded.
        if (this.maxAd != null) {
            return winningNetworkIndex(this.maxAd);
        }
        return -1;
    }

}
