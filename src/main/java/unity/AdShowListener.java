/*
 * Relays Unity Ads show callbacks for one rewarded video adapter to that adapter's
 * adapterListener. Failure and show start both clear adapter.placementId, so the adapter no longer
 * holds the placement once a show has been tried. Completion reports onRewarded only for the
 * COMPLETED state and then reports onAdClosed in every state, so a skipped video closes without a
 * reward.
 */
package unity;

import com.calratec.sdk.ma2.adapters.unity.MA2UnityAdapterRewardVideo;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/** Show events of the Unity Ads rewarded video, sent to the adapter's listener; the placement is used up. */
public final class AdShowListener implements IUnityAdsShowListener {
    public final MA2UnityAdapterRewardVideo adapter;

    public AdShowListener(MA2UnityAdapterRewardVideo adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        adapter.placementId = null;
        adapter.adapterListener.onAdShowFailed(adapter, error + " " + message);
    }

    @Override
    public final void onUnityAdsShowStart(String placementId) {
        // Cleared at show start, not at completion, so the placement is dropped even if no
        // completion callback follows.
        adapter.placementId = null;
        adapter.adapterListener.onAdShown(adapter);
        adapter.adapterListener.onAdImpression(adapter);
    }

    @Override
    public final void onUnityAdsShowClick(String placementId) {
        adapter.adapterListener.onAdClicked(adapter);
    }

    @Override
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        // Only a video watched to the end rewards; SKIPPED or any other state falls through to
        // onAdClosed alone.
        if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
            adapter.adapterListener.onRewarded();
        }
        adapter.adapterListener.onAdClosed(adapter);
    }
}
