package unity;

import android.os.SystemClock;

import com.calratec.sdk.ma2.adapters.unity.MA2UnityAdapterRewardVideo;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

/** Load result of the Unity Ads rewarded video: a loaded placement is kept (with its load time) for show(). */
public final class AdLoadListener implements IUnityAdsLoadListener {
    public final MA2UnityAdapterRewardVideo adapter;

    public AdLoadListener(MA2UnityAdapterRewardVideo adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onUnityAdsAdLoaded(String placementId) {
        adapter.placementId = placementId;
        adapter.cacheTime = SystemClock.elapsedRealtime();
        adapter.adapterListener.onAdLoaded(adapter);
    }

    @Override
    public final void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        adapter.placementId = null;
        adapter.adapterListener.onAdLoadFailed(adapter, error + " " + message);
    }
}
