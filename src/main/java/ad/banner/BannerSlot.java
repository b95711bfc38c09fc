package ad.banner;

import android.app.Activity;
import android.view.View;

import com.calratec.sdk.ma2.MA2BannerViewKeepOne;

import adapter.BaseAdAdapter;
import app.ads.mediation.FlowMessage;

/** One of the two banner waterfalls a BannerRotator shows in turn. */
public final class BannerSlot extends WaterfallAdManager {
    public final MA2BannerViewKeepOne container;

    public BannerSlot(String placementId, Activity activity, MA2BannerViewKeepOne container) {
        super(placementId, activity);
        this.container = container;
        adFormat = 1;
    }

    @Override
    public FlowMessage getCurrentConfig() {
        return 1 == state ? new FlowMessage(111, "") : null;
    }

    @Override
    public void onReset() {
    }

    @Override
    public int getAdType() {
        return state;
    }

    public boolean isReady() {
        return 2 == state && (primaryAd != null || (fallbackAd != null && 2 == fallbackAd.status));
    }

    /** Takes the loaded adapter as the shown one and returns its view. */
    public View obtainView(short[] cursor) {
        BaseAdAdapter adapter = primaryAd != null ? primaryAd : fallbackAd;
        if (adapter == null) return null;
        View view = adapter.getBannerView();
        if (view == null) return null;
        if (currentAd != null && currentAd != adapter) currentAd.onDestroy();
        currentAd = adapter;
        if (adapter == primaryAd) primaryAd = null;
        else fallbackAd = null;
        if (view.getParent() instanceof android.view.ViewGroup) ((android.view.ViewGroup) view.getParent()).removeView(view);
        return view;
    }

    /** Refresh interval of the shown banner in seconds; 0 keeps the rotator's default. */
    public float getValue(short cursor) {
        return 0f;
    }

    public void attachAdapter(BaseAdAdapter adapter) {
        adapter.status = 4;
        state = 4;
        minLoadIndex = loadIndex;
    }
}
