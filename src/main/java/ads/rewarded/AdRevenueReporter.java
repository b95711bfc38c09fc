/*
 * Receives AppLovin MAX paid-revenue callbacks for rewarded ads and sends each one to several
 * reporting sinks. onAdRevenuePaid drops null ads and posts reportRevenue to TaskExecutor's
 * handler thread, so the reporting work runs off the callback thread. reportRevenue reads the
 * owning RewardedAdWrapper's requestUuid, impressionTime, adUnitKey and placement, which the
 * wrapper sets in loadAd and showAd. It then builds JSON payloads whose keys come from the private
 * string helpers. Each sink has its own flag check, and the last block runs only when
 * MJSDK.callbackExt is set.
 */
package ads.rewarded;

import com.alibaba.fastjson.JSONObject;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;
import com.facebook.m.t.s.c_2;
import com.facebook.adcallback.e_2;
import com.facebook.m.t.s.h_2;

import ads3.MaxAdapterBase;

public final class AdRevenueReporter implements MaxAdRevenueListener {
    /**
     * Shared wrapper, not a snapshot: its fields are read when reportRevenue runs on the handler
     * thread, so a newer loadAd or showAd that runs first changes what gets reported.
     */
    public final RewardedAdWrapper owner;

    public AdRevenueReporter(RewardedAdWrapper owner) {
        this.owner = owner;
    }

    // Decodes an obfuscated string constant: reverse, rotate, then XOR with a key derived from the second argument.
    private static String unscrambleString(String input, String key, int seed) {
        if (input.isEmpty()) return input;
        // The offset is the high 16 bits of seed modulo the length. A zero result becomes half the
        // length, so a rotation always happens for lengths of two or more.
        char[] chars = input.toCharArray(); char shift = (char)seed; int offset = (char)( (seed >>> 16) ) % chars.length;
        if (offset == 0) offset = chars.length / 2; if (shift % 2 == 1) reverseCharRange(chars, 0, chars.length-1);
        else reverseCharRange(chars, 0, chars.length/2-1);
        // Rotates right by offset. For example, "abcd" with offset 1 becomes "dabc".
        char[] copy = chars.clone(); System.arraycopy(copy, chars.length - offset, chars, 0, offset);
        System.arraycopy(copy, 0, chars, offset, chars.length - offset); int keyChar = 0;
        // The key char is the first char minus every later char. An empty key leaves it at zero,
        // so only the constant XOR applies.
        if (key.length() > 0) { keyChar = (int)key.charAt(0); for (int idx = 1; idx < key.length(); idx++) keyChar -= (int)(key.charAt(idx)); }
        char[] result = new char[chars.length]; for (int idx=0; idx < chars.length; idx++) result[idx] = (char)( ((int)(chars[idx]) ^ keyChar) ^ 845459676);
        return new String(result);
    }

    private static void reverseCharRange(char[] chars, int left, int right) {
        while (left < right) { char temp = chars[left]; chars[left] = chars[right]; chars[right] = temp; left++; right--; }
    }

    // Decodes an obfuscated string constant: shift each char, optionally rotate and reverse.
    private static String rotateString(String str, int len, int key, boolean reverse, int seed) {
        if (str.isEmpty()) return str;
        // len, not str.length(), bounds the loop, so len must not exceed the input length or c[i]
        // throws.
        char[] c = str.toCharArray(); char[] scrambled = new char[len]; int key2 = seed; int key3 = 42557;
        for (int i = 0; i < len; i++) scrambled[i] = (char)((int)(c[i])-key2+key3);
        // Rotates right by key, which must not exceed len. For example, "abcde" with key 2 gives
        // "deabc".
        if(key > 0) { char[] temp=new char[len]; System.arraycopy(scrambled,0,temp,0,len); int off=len-key;
            System.arraycopy(temp,0,scrambled,key,off); System.arraycopy(temp,off,scrambled,0,key); }
        if(reverse) { char[] rev=new char[len]; for(int j=0;j<len;j++) rev[j]=scrambled[len-j-1]; scrambled=rev; }
        return new String(scrambled);
    }

    // Decodes an obfuscated string constant: rotate via three reversals, then XOR with the key's char sum.
    private static String decodeWithKey(String str, String key) {
        if (str.isEmpty()) return str;
        int k = 0; for (int i=0;i<key.length();i++) k += (int)(key.charAt(i));
        // The modulo of a non-negative char sum is non-negative. A zero remainder falls back to
        // half the length.
        char[] src = str.toCharArray(); int s = k % src.length;

        if(s<0)s*=-1; if(s==0) s=src.length/2;
        // These three reversals rotate left by s. For example, "abcde" with s 2 goes to "baedc"
        // and then to "cdeab".
        reverseChars(src, s, src.length-1);
        reverseChars(src, 0, s-1);
        reverseChars(src, 0, src.length-1);

        char[] decoded = new char[src.length];
        for(int i=0; i<src.length; i++) {
            decoded[i] = (char)(((int)(src[i])^k)^-1477434267);
        }
        return new String(decoded);
    }

    private static void reverseChars(char[] c, int start, int end) {
        while(start<end) { char temp=c[start]; c[start]=c[end]; c[end]=temp; start++; end--; }
    }

    public final void reportRevenue(MaxAd ad) {
        // Revenue in millionths, truncated by the int cast. For example, 0.5 gives 500000.
        int priceInMicro = (int)(ad.getRevenue() * 1000000);

        if (MJSDK.getIsUseAdHealth()) {
            String dimensions = (ad.getWaterfall() != null) ? ad.getWaterfall().getTestName() : "";
            // Milliseconds since reportRevenueEvent stamped impressionTime during showAd. It is -1
            // when loadAd has reset the stamp to zero and no show has happened.
            int loadTimeMs = (0L != owner.impressionTime) ? (int)(System.currentTimeMillis() - owner.impressionTime) : -1;
            // Negative revenue is reported as 0.0. The waterfall test name is reported as an empty
            // string when MAX gives no waterfall.
            a_2.aHlSwSc(owner.requestUuid, 3, MaxAdapterBase.adToJson(ad), priceInMicro,
                owner.adUnitKey, owner.placement,
                ad.getRevenue() > 0.0 ? ad.getRevenue() : 0.0, ad.getCreativeId(),
                ad.getAdReviewCreativeId(), dimensions, MaxAdapterBase.winningNetworkIndex(ad), loadTimeMs);
        }

        JSONObject bi = new JSONObject();
        try {
            bi.put(unscrambleString("","", -753309465), unscrambleString("", "", -315214433));
            bi.put(unscrambleString("","", 1609361610), ad.getRevenue() > 0.0 ? ad.getRevenue() : 0.0);
            bi.put(rotateString("", 12, 2, false, 14216), ad.getNetworkName());
            bi.put(rotateString("", 9, 7, true, 25813), ad.getAdUnitId());
            bi.put(rotateString("", 7, 1, false, 51247), c_2.getCny());
            bi.put(rotateString("", 10, 4, false, 37729), ad.getAdUnitId());
        } catch (Exception e) {}
        // This payload is sent on every revenue event, with no flag check.
        a_2.getInstance().ckSdRi(bi.toString(), 3);

        // The value a_2.iCSAInEt derives from the revenue gates every sink in this block. Nothing
        // here runs when it is zero or negative.
        float revenue = a_2.iCSAInEt(ad.getRevenue());
        if(revenue > 0) {
            if(a_2.iFiAIpSVD()) {
                JSONObject fb = new JSONObject();
                try {
                    fb.put(rotateString("", 11, 3, true, 22260), unscrambleString("","", -1710315596));
                    fb.put(decodeWithKey("",""), ad.getNetworkName());
                    fb.put(unscrambleString("","", 2143791987), ad.getFormat().getLabel());
                    fb.put(decodeWithKey("",""), ad.getAdUnitId());
                    fb.put(decodeWithKey("",""), revenue);
                    fb.put(rotateString("", 8, 3, false, 37790), decodeWithKey("",""));
                    // Any exception while building or sending this payload is swallowed, and the
                    // later sinks still run.
                    e_2.fiE(rotateString("", 13, 9, true, 20477), fb.toString());
                } catch (Exception e) {}
            }
            if(a_2.iFoAIpSVD()) e_2.fEAIsn(revenue);
            // Needs both flags and a non-null MJSDK.currentActivity. The activity itself is not
            // used in the block.
            if(MJSDK.getIsUseGaldeliaRoas() && a_2.iTjEtSVD() && MJSDK.currentActivity != null) {
                JSONObject galdelia = new JSONObject();
                String currency = h_2.getNCMx();
                galdelia.put(unscrambleString("","", 2026754569), currency);
                String revKey1 = ad.getAdUnitId();
                galdelia.put(decodeWithKey("",""), revKey1);
                String format = ad.getFormat().getLabel();
                galdelia.put(unscrambleString("","", 1777096374), format);
                String place = ad.getPlacement();
                galdelia.put(unscrambleString("","", 2120458370), place);
                String creative = ad.getNetworkPlacement();
                galdelia.put(unscrambleString("","", -2025705082), creative);
                String network = ad.getNetworkName();
                galdelia.put(unscrambleString("","", 1485838329), network);
                String precision = ad.getRevenuePrecision();
                galdelia.put(unscrambleString("","", 1278587295), precision);
                Float revenueV = revenue;
                galdelia.put(decodeWithKey("",""), revenueV);
                Float revenueVal = revenue;
                // The same float is stored under two keys computed by the helper.
                galdelia.put(decodeWithKey("",""), revenueVal);
                // Float arithmetic, so large values lose precision. For example, 0.5 becomes
                // 500000.0.
                Float revenueMicro = revenue * 1000000.0f;
                galdelia.put(unscrambleString("","", -1460129667), revenueMicro);
                galdelia.put(rotateString("", 19, 15, true, 60293), unscrambleString("","", -1222420473));
                String eventKey = ad.getCreativeId();
                galdelia.put(rotateString("", 11, 3, true, 37135), eventKey);
                e_2.tjAIiEe(galdelia.toString());

            }
        }

        if (MJSDK.callbackExt != null) { JSONObject callback = new JSONObject();
            String origin = c_2.getCny();
            callback.put(rotateString("", 7, 4, true, 18225), origin);
            String unit = ad.getAdUnitId();
            callback.put(rotateString("", 6, 4, false, 14280), unit);
            String type = ad.getFormat().getLabel();
            callback.put(unscrambleString("", "", -1575756256), type);
            String callbackAdKey = ad.getNetworkPlacement();
            callback.put(unscrambleString("","", -105151212), callbackAdKey);
            // Revenue times a thousand, as text. For example, 0.5 becomes "500.0".
            String sourceDisplay = String.valueOf(ad.getRevenue()*1000);
            callback.put(unscrambleString("","", -1692168394), sourceDisplay);
            MJSDK.callbackExt.onAdShown(callback.toString()); }
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // Null ads are ignored before anything is queued, so reportRevenue never gets a null ad
        // from this callback.
        if(ad == null) return;
        TaskExecutor.INSTANCE.postToHandlerThread(()->reportRevenue(ad), 0);
    }
}
