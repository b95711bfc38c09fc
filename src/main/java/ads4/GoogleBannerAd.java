/*
 * Wraps a Google Mobile Ads AdView as a banner: the constructor sizes the view and attaches a load
 * listener and a paid-event listener, load builds a fresh request or reuses a pending one, and
 * loadAdRequest stamps timing and a new request id before calling AdView.loadAd. startRefresh and
 * stopRefresh resume and pause the view, and isLoaded returns the public loaded field.
 */
package ads4;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.ads.mediation.FlowMessage;

import java.util.UUID;

public final class GoogleBannerAd extends BannerAdBase {
    private static final char xorKeyA = 31108;
    private static final char xorKeyB = 6681;
    private static final char xorKeyC = 41200;
    public boolean loaded = false;
    public double revenue = 0.0;
    public long loadTimestamp = 0L;

    public GoogleBannerAd(String adUnitId, Activity owner) {
        // The AdView is created before super runs, so the base class holds it as adView; the cast
        // below reads it back.
        super(adUnitId, owner, new AdView(owner));
        AdView adView = (AdView)this.adView;
        if (adView != null) {
            adView.setAdUnitId(this.adUnitKey);
            // The size is set only while the activity reference still resolves; otherwise
            // setAdSize is skipped.
            if (this.activityRef.get() != null) {
                Context appContext = this.activityRef.get().getApplicationContext();
                AdSize adSize = a_2.getInstance().getAdSize(appContext);
                adView.setAdSize(adSize);
            }
            adView.setAdListener(new GoogleBannerAdListener(this, adView));
            adView.setOnPaidEventListener(new PaidEventReporter(this, adView));
        }

    }

    // Decodes an obfuscated string using two rolling key buffers.
    private static String decodeString(String data, char seed, int shift, String keyB, String keyA) {
        if (data.isEmpty()) return data;
        // Works on copies of the keys; keyB's length sets the index period, so keyB needs at least
        // 2 chars and keyA at least as many as keyB.
        char[] stateA = keyA.toCharArray();
        char[] stateB = keyB.toCharArray();
        char[] src = data.toCharArray();
        int i = 0;
        stateA[0] = (char) (seed ^ stateA[0]);
        stateB[1] += (char) shift;
        int length = src.length;
        char[] out = new char[length];
        int keyLength = keyB.length();
        for (; i < length; i++) {
            // Read and write slots are fixed offsets of i modulo the key length, so each step
            // rewrites one slot in each buffer.
            int readIndex = (43709 + i) % keyLength;
            int writeIndex = (57712 + i) % keyLength;
            int product = stateA[i % keyLength] * 60784;
            char mixed = stateB[readIndex];
            char next = (char) ((product + mixed) % 60436);
            stateB[writeIndex] = (char) ((stateA[writeIndex] * 60784 + mixed) / 60436);
            stateA[writeIndex] = next;
            // The three constant keys XOR into one fixed mask applied to every char.
            out[i] = (char) (src[i] ^ next ^ xorKeyA ^ xorKeyB ^ xorKeyC);
        }
        return new String(out);
    }

    @Override
    public final void load() {
        // With no pending request a default AdRequest is built; otherwise state becomes 2 and
        // pendingAd, which must hold an AdRequest or the cast throws, is loaded.
        if (this.pendingAd == null) {
            AdRequest adRequest = (new AdRequest.Builder()).build();
            this.loadAdRequest(adRequest);
        } else {
            this.state = 2;
            this.loadAdRequest((AdRequest)this.pendingAd);
        }

    }

    @Override
    public final void startRefresh() {
        AdView adView = (AdView)this.adView;
        if (adView != null) {
            adView.resume();
        }

    }

    @Override
    public final void stopRefresh() {
        AdView adView = (AdView)this.adView;
        if (adView != null) {
            adView.pause();
        }

    }

    public final void loadAdRequest(AdRequest adRequest) {
        AdView adView = (AdView)this.adView;
        if (adView != null) {
            // Timestamp and UUID are set before the health post; sendHealthCheck reads requestUuid
            // only when it runs on the handler thread.
            this.loadStartTime = System.currentTimeMillis();
            this.requestUuid = UUID.randomUUID().toString();
            if (MJSDK.getIsUseAdHealth()) {
                TaskExecutor.INSTANCE.postToHandlerThread(this::sendHealthCheck, 0L);
            }

            adView.loadAd(adRequest);
        } else {
            // Without a view the failure goes straight to onFlowFailed with code 102.
            FlowMessage msg = new FlowMessage(102, decodeString("", '\u0852', 42422, "", ""));
            this.onFlowFailed(msg);
        }

    }

    public final void sendHealthCheck() {
        a_2.aHlLRt(this.requestUuid, 1, this.adUnitKey);
    }

    @Override
    public final boolean isLoaded() {
        return this.loaded;
    }

    /**
     * The container must itself be the AdView: it is cast and destroyed, not searched for a child.
     */
    @Override
    public final void destroyAdView(ViewGroup container) {
        ((AdView)container).destroy();
    }
}
