/*
 * Copies the readiness of each interstitial in owner.interstitials into owner.interstitialReady
 * under the same key, storing 1 for ready and 0 otherwise.
 */
package app.ads.tasks;

import com.facebook.m.t.s.a;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.Map;

public class RefreshInterstitialRunnable implements Runnable {
    public final a owner;

    public RefreshInterstitialRunnable(a ref) { owner = ref; }

    @Override
    public void run(){
        // Keys that are no longer in interstitials keep their last flag in interstitialReady; only
        // present keys are overwritten.
        for(Map.Entry<String, MoPubInterstitial> entry : owner.interstitials.entrySet()){
            if(entry.getValue().isReady()){
                owner.interstitialReady.put(entry.getKey(),1);
            }else{
                owner.interstitialReady.put(entry.getKey(),0);
            }
        }
    }
}
