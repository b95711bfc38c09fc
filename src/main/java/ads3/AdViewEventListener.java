/*
 * Relays MAX banner ad-view events to the listener held by a MaxBannerAdapter, keeping the
 * adapter's last loaded ad and last error up to date. Failure events pack the MaxError fields into
 * a JSON string. The keys for that JSON come from three private static decoding helpers that share
 * this class's constant fields.
 */
package ads3;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import org.json.JSONObject;

public final class AdViewEventListener
        implements MaxAdViewAdListener
{
    /**
     * The adapter whose maxAd and error fields these callbacks write, and whose adapterListener
     * receives every forwarded event.
     */
    public final MaxBannerAdapter host;
    
    private final static char keyA=17403, keyB=51889, keyC=34661, keyD=2807;
    private final static int offset=23833;
    private final static char[] data={};
    
    /**
     * params holds start, length, shift and rotation. Each output char is (input char minus the
     * previous output char) XOR a char copied from data at start, so every step depends on the one
     * before it.
     */
    private static String decodeKeyed(String src,boolean flagA,int[] params)
    {
        if (src.isEmpty()) return src;
        final char[] raw=src.toCharArray();
        final int start=params[0], len=params[1], shift=params[2], rot=params[3];
        char[] buf=new char[len], out=new char[len];
        System.arraycopy(data,start,buf,0,len);
        for(int i=0, p=0; i<len ;i++)
        {
            out[i]=(char)(raw[i]-p ^ buf[i]);
            p=out[i];
        }
        // Rotates left by rot. For example, with len 4 and rot 1, "abcd" becomes "bcda".
        if(rot>0) {
            char[] t=new char[len];
            System.arraycopy(out,0,t,len-rot,rot);
            System.arraycopy(out,rot,t,0,len-rot);
            out=t;
        }
        if(flagA) {
            char[] t=new char[len];
            for(int i=0;i<len;i++) t[i]=out[len-i-1];
            out=t;
        }
        if(shift>0) for(int i=0;i<len;i++) out[i]-=shift;
        return new String(out);
    }
    
    /**
     * Adds offset minus shift to each char, then rotates right by rot and optionally reverses.
     */
    private static String decodeRotated(String src,int len,int rot,boolean flag,int shift)
    {
        if (src.isEmpty()) return src;
        final char[] in=src.toCharArray();
        char[] out=new char[len];
        for(int i=0;i<len;i++) out[i]=(char)(in[i]-shift+offset);
        // With len 3 and rot 1, "abc" becomes "cab".
        if(rot>0) {
            char[] t=new char[len];
            System.arraycopy(out,0,t,0,len);
            System.arraycopy(t,0,out,rot,len-rot);
            System.arraycopy(t,len-rot,out,0,rot);
        }
        if(flag) {
            char[] t=new char[len];
            for(int i=0;i<len;i++) t[i]=out[len-i-1];
            out=t;
        }
        return new String(out);
    }
    
    /**
     * Works on two chars at a time. Each pair goes through 16 rounds that subtract key-mixed
     * values from one half and then the other.
     */
    private static String decodePairs(String src)
    {
        final char[] in=src.toCharArray();
        char[] out=new char[in.length];
        char[] block=new char[2];
        for(int i=0;i<in.length;i+=2)
        {
            block[0]=in[i]; block[1]=in[i+1];
            int k=5179;
            for(int r=0;r<16;r++) {
                block[1]-=(char)(block[0]+k ^ keyC+block[0] ^ keyD+block[0]);
                block[0]-=(char)(block[1]+k ^ keyA+block[1] ^ block[1]+keyB);
                // The round value drops by 28095 each round and wraps to 16 bits through the char
                // cast.
                k-=28095; k=(char)k;
            }
            out[i]=block[0]; out[i+1]=block[1];
        }
        return new String(out);
    }
    public AdViewEventListener(final MaxBannerAdapter adapter)
    {
        super();
        host = adapter;
    }

    public final void onAdClicked(MaxAd paramMaxAd)
    {
        host.adapterListener.onAdClicked(host);
    }

    public final void onAdCollapsed(MaxAd paramMaxAd) {}

    public final void onAdDisplayFailed(MaxAd paramMaxAd, MaxError paramMaxError)
    {
        // The error is stored before the listener is called, so the listener can read host.error.
        host.error = paramMaxError;

        JSONObject localJSONObject = new JSONObject();
        try
        {
            localJSONObject.put(decodeKeyed("", true, new int[]{}), (paramMaxError.getCode()));
            localJSONObject.put(decodeRotated("", 3, 1, true, 14224), paramMaxError.getMessage());
            localJSONObject.put(decodeRotated("", 11, 9, false, 15483), paramMaxError.getMediatedNetworkErrorCode());
            localJSONObject.put(decodePairs(""), paramMaxError.getMediatedNetworkErrorMessage());
        }
        catch (Exception localException) {}
        this.host.adapterListener.onAdShowFailed(this.host, localJSONObject.toString());
    }

    public final void onAdDisplayed(MaxAd paramMaxAd) {}

    public final void onAdExpanded(MaxAd paramMaxAd) {}

    public final void onAdHidden(MaxAd paramMaxAd)
    {
        host.adapterListener.onAdClosed(host);
    }

    public final void onAdLoadFailed(String paramString, MaxError paramMaxError)
    {
        // Clears the previous ad so a failed reload does not leave an earlier ad on the adapter.
        host.maxAd = null;
        host.error = paramMaxError;

        JSONObject localJSONObject = new JSONObject();
        try
        {
            localJSONObject.put(decodePairs(""), paramMaxError.getCode());
            localJSONObject.put(decodeRotated("", 3, 0, false, 35956), paramMaxError.getMessage());
        }
        catch (Exception localException) {}
        this.host.adapterListener.onAdLoadFailed(this.host, localJSONObject.toString());
    }

    public final void onAdLoaded(MaxAd paramMaxAd)
    {
        // The ad is stored before the listener is notified, so the listener sees the new maxAd.
        this.host.maxAd = paramMaxAd;
        this.host.adapterListener.onAdLoaded(host);
    }
}
