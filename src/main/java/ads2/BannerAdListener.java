/*
 * Relays the Google Mobile Ads banner callbacks for one MA2AdmobAdapterBanner to that adapter's
 * adapterListener. Each call passes the adapter itself as the source. Clicks, closes and loads are
 * forwarded as they are. A load failure is first packed into a JSON string holding the error's
 * code and message.
 */
package ads2;

import adapter.BaseAdAdapter;
import com.calratec.sdk.ma2.adapters.admob.MA2AdmobAdapterBanner;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import org.json.JSONObject;

public final class BannerAdListener extends AdListener
{
    public final MA2AdmobAdapterBanner adapter;

    private static final long XOR_KEY = -5083902980842872449L;

    /**
     * Builds the output one char at a time. Each char is XORed with its index times paramInt and
     * with XOR_KEY, and the cast keeps only the low 16 bits. The result is always as long as the
     * input.
     */
    public static String decryptString(String paramString, int paramInt) {
        char[] arrayOfChar1 = paramString.toCharArray();
        char[] arrayOfChar2 = new char[arrayOfChar1.length];
        int i = 0;
        while (i < arrayOfChar1.length) {
            arrayOfChar2[i] = (char)(int)(arrayOfChar1[i] ^ i * paramInt ^ XOR_KEY);
            i++;
        }
        return new String(arrayOfChar2);
    }

    public BannerAdListener(MA2AdmobAdapterBanner adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        BaseAdAdapter adapter = this.adapter;
        int flag = MA2AdmobAdapterBanner.DEFAULT_FLAG;
        adapter.adapterListener.onAdClicked(adapter);
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        BaseAdAdapter adapter = this.adapter;
        int flag = MA2AdmobAdapterBanner.DEFAULT_FLAG;
        adapter.adapterListener.onAdClosed(adapter);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);

        JSONObject jsonObject = new JSONObject();
        // Any exception while filling the JSON is swallowed, so onAdLoadFailed still runs with
        // whatever fields were put before the failure.
        try {
            jsonObject.put(decryptString("", 1348299215), adError.getCode());
            jsonObject.put(decryptString("", 1053971006), adError.getMessage());

        }catch (Exception exception) {
            
        }
        BaseAdAdapter adapter = this.adapter;
        int flag = MA2AdmobAdapterBanner.DEFAULT_FLAG;
        adapter.adapterListener.onAdLoadFailed(adapter, jsonObject.toString());
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        BaseAdAdapter adapter = this.adapter;
        int flag = MA2AdmobAdapterBanner.DEFAULT_FLAG;
        adapter.adapterListener.onAdLoaded(adapter);
    }
}
