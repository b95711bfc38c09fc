/*
 * Sets up the DTB SDK for interstitial ads and starts interstitial bid requests for the slot in
 * adapterInfo.id. initAdapter reads the app ID from adapterInfo.info, registers it with the
 * application context, applies test mode, MRAID and network settings, and reports the outcome
 * through ResultCallback. loadAd either fails at once when no slot ID is set or hands the
 * request's result to an ErrorLoadCallback. The private helpers turn coded literals into the map
 * key, the MRAID versions and the log and error texts.
 */
package adapter.amazon;

import android.app.Activity;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.MRAIDPolicy;
import com.calratec.sdk.ma2.adapters.MA2BaseAdapter;
import com.zalneren.sdk.utils.Logger2;

import ad.banner.AdapterListener;

import adapter.ResultCallback;

import org.json.JSONObject;

public final class DtbInterstitialAdapter extends DtbAdapterBase {
    private static final long longKey = -7343086194096941500L;
    private static final int intKey = -1873152081;

    public DtbInterstitialAdapter(Activity activity, MA2BaseAdapter.MA2AdapterInfo adapterInfo, AdapterListener listener) {
        super(activity, adapterInfo, listener);
    }

    private static void reverseChars(char[] chars, int start, int end) {
        // Swaps in place between inclusive bounds; nothing happens when start is not below end.
        while (start < end) { char tmp = chars[start]; chars[start] = chars[end]; chars[end] = tmp; start++; end--; }
    }

    // Decodes an obfuscated string constant: rotates the chars, then XORs them with the key's char sum.
    private static String decodeKeyed(String encoded, String key) {
        if (encoded.isEmpty()) return encoded;
        int keyVal = 0;
        // The key's chars are summed, so key ab gives 97 + 98 = 195.
        for (int i = 0; i < key.length(); i++) keyVal += (int) key.charAt(i);
        int keyedInt = keyVal;
        char[] chars = encoded.toCharArray();
        // The remainder is made non-negative, and a zero rotation becomes half the length, so with
        // two or more chars some rotation always happens.
        int shift = keyedInt % chars.length;
        if (shift < 0) shift *= -1;
        if (shift == 0) shift = chars.length / 2;
        // Reversing the tail, then the head, then everything gives a left rotation by shift: abcde
        // with shift 2 becomes cdeab.
        reverseChars(chars, shift, chars.length - 1);
        reverseChars(chars, 0, shift - 1);
        reverseChars(chars, 0, chars.length - 1);
        char[] result = new char[chars.length];
        // Only the low 16 bits of keyedInt ^ intKey survive the cast to char.
        for (int i = 0; i < chars.length; i++) result[i] = (char)((int) chars[i] ^ keyedInt ^ intKey);
        return new String(result);
    }

    // Decodes an obfuscated string constant by XOR with a position-dependent salt.
    private static String decodeIndexed(String encoded, int salt) {
        char[] chars = encoded.toCharArray();
        char[] result = new char[chars.length];
        // The long key widens the expression to long; i * salt wraps as an int first, and the cast
        // keeps just the low 16 bits.
        for (int i = 0; i < chars.length; i++) result[i] = (char)((int) chars[i] ^ i * salt ^ longKey);
        return new String(result);
    }

    @Override
    public void initAdapter(ResultCallback resultCallback) {
        // Without the info map there is no app ID to register, so initialization is reported as
        // failed before the SDK is touched.
        if (adapterInfo.info == null) {
            resultCallback.onResult(false);
            return;
        }

        try {
            String appID = adapterInfo.info.get(decodeKeyed("", ""));
            if (appID == null || appID.isEmpty()) {
                resultCallback.onResult(false);
                return;
            }
            AdRegistration.getInstance(appID, activityRef.get().getApplicationContext());
            // Logging and test ads both follow isOpenTestMode.
            AdRegistration.enableLogging(isOpenTestMode);
            AdRegistration.enableTesting(isOpenTestMode);
            AdRegistration.useGeoLocation(false);
            AdRegistration.setMRAIDSupportedVersions(new String[]{
                    decodeIndexed("", 932853554),
                    decodeKeyed("", ""),
                    decodeKeyed("", "")
            });
            // The CUSTOM policy is set together with the explicit version list just above.
            AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
            DTBAdNetworkInfo dtbAdNetworkInfo = new DTBAdNetworkInfo(DTBAdNetwork.MAX);
            AdRegistration.setAdNetworkInfo(dtbAdNetworkInfo);
            // True is reported only after every registration call has returned without throwing.
            resultCallback.onResult(true);
        } catch (Exception e) {
            // Any exception during registration is logged with its message and reported as false
            // instead of propagating.
            String errorMsg = e.getMessage();
            Logger2.logError(Logger2.join(decodeIndexed("", 1749060428), errorMsg));
            resultCallback.onResult(false);
        }
    }

    @Override
    public void loadAd() {
        // A missing slot ID fails the load synchronously with code -9999, and no request is sent.
        if (adapterInfo.id == null || adapterInfo.id.isEmpty()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(decodeIndexed("", 703545877), -9999);
                jsonObject.put(decodeIndexed("", 222527637), decodeKeyed("", ""));
            } catch (Exception e) {
            }
            adapterListener.onAdLoadFailed(this, jsonObject.toString());
            return;
        }
        DTBAdRequest dtbAdRequest = new DTBAdRequest();
        // The slot ID from adapterInfo.id selects the interstitial placement.
        dtbAdRequest.setSizes(new DTBAdSize.DTBInterstitialAdSize(adapterInfo.id));
        dtbAdRequest.loadAd(new ErrorLoadCallback(this));
    }
}
