/*
 * Adapts a keep-one banner view to the banner base class by forwarding load, refresh, placement
 * and teardown to the view's rotator controller. The constructor creates the view, hands it to the
 * base, then attaches an engine listener and a revenue reporter to it. isLoaded walks the
 * rotator's slots round-robin to find one that is ready. unscrambleText decodes the failure
 * message used when no view is present.
 */
package ads4;

import android.app.Activity;
import android.view.ViewGroup;

import com.calratec.sdk.ma2.MA2BannerViewKeepOne;

import ads5.AdEngineListener;

import ad.banner.BannerRotator;
import ad.banner.BannerSlot;

import app.ads.mediation.FlowMessage;

public final class BannerAdapter extends BannerAdBase {
    private static final int xorSalt = -612729509;

    /**
     * Reverses all or half of the chars depending on the parity of seed's low half, rotates right
     * by seed's high half modulo the length, then XORs with a mask and xorSalt. E.g. "abcde" with
     * seed 0x00030001: low half odd reverses to "edcba", and rotating by 3 gives "cbaed".
     */
    private static String unscrambleText(String src, String xorPrefix,
            int seed) {
        char[] letters = src.toCharArray();
        char hi = (char) (seed >>> 16);

        char lo = (char) seed;
        int offset = hi % letters.length;
        // A zero remainder would leave the text unrotated, so half the length is used instead.
        if (offset == 0)
            offset = letters.length / 2;

        // Decide reverse range
        if (lo % 2 == 1) {
            reverseChars(letters, 0, letters.length - 1);
        } else {
            reverseChars(letters, 0, letters.length / 2 - 1);
        }

        // Rotate right by offset
        char[] tmp = letters.clone();
        System.arraycopy(tmp, letters.length - offset, letters, 0, offset);
        System.arraycopy(tmp, 0, letters, offset, letters.length - offset);

        // Compute xor mask
        int maskVal = 0;
        if (xorPrefix.length() > 0) {
            // The mask is the first char minus every following char; an empty prefix gives 0.
            maskVal = xorPrefix.charAt(0);
            for (int i = 1; i < xorPrefix.length(); i++) {
                maskVal -= xorPrefix.charAt(i);
            }
        }

        // XOR masking
        char[] outArr = new char[letters.length];
        for (int i = 0; i < outArr.length; i++) {
            // The cast keeps only the low 16 bits of the int XOR.
            outArr[i] = (char) (letters[i] ^ maskVal ^ xorSalt);
        }
        return new String(outArr);
    }

    private static void reverseChars(char[] arr, int a, int b) {
        while (a < b) {
            char t = arr[a];
            arr[a] = arr[b];
            arr[b] = t;
            a++;
            b--;
        }
    }

    public BannerAdapter(String loc, Activity act) {
        super(loc, act, new MA2BannerViewKeepOne(loc, act));
        // Reads the view back through the base field, so the listeners are set only if the base
        // kept it.
        MA2BannerViewKeepOne mView = (MA2BannerViewKeepOne) this.adView;
        if (mView != null) {
            mView.setListener(new AdEngineListener(this));
            mView.setRevenueListener(new AdRevenueReporter2());
        }
    }

    @Override
    public final void load() {
        MA2BannerViewKeepOne mView = (MA2BannerViewKeepOne) this.adView;
        if (mView != null)
            mView.controller.scheduleShow();
        else
            onFlowFailed(new FlowMessage(
                    102,
                    unscrambleText(
                            "",
                            "",
                            1884982002)));
    }

    @Override
    public final void startRefresh() {
        MA2BannerViewKeepOne mView = (MA2BannerViewKeepOne) this.adView;
        if (mView != null) {
            mView.controller.resume();
        }
    }

    @Override
    public final void stopRefresh() {
        MA2BannerViewKeepOne mView = (MA2BannerViewKeepOne) this.adView;
        if (mView != null) {
            mView.controller.pause();
        }
    }

    @Override
    public final boolean isLoaded() {
        MA2BannerViewKeepOne mView = (MA2BannerViewKeepOne) this.adView;
        if (mView != null) {
            BannerRotator manager = mView.controller;
            if (!manager.ads.isEmpty()) {
                int current = manager.currentIndex;
                int iPos;
                // The search starts at the slot after the current one, wrapping to 0; with no
                // current slot (-1) it starts at 0.
                if (-1 == current || (iPos = current + 1) >= manager.ads.size())
                    iPos = 0;
                // jPos is the stop point, the current slot or 0 when none is set.
                int jPos = (-1 == manager.currentIndex) ? 0 : manager.currentIndex;
                boolean isReady = false;
                // start and end coincide: check that slot first, then go round the rest
                if (iPos == jPos) {
                    isReady = ((BannerSlot) manager.ads.get(iPos)).isReady();
                    if (isReady)
                        return true;
                    iPos++;
                    if (iPos >= manager.ads.size())
                        iPos = 0;
                }
                // E.g. with three slots and currentIndex 1, slots 2 and 0 are checked here.
                while (iPos != jPos) {
                    isReady = ((BannerSlot) manager.ads.get(iPos)).isReady();
                    if (isReady)
                        return true;
                    iPos++;
                    if (iPos >= manager.ads.size())
                        iPos = 0;
                }
                // Finally checks the stop slot itself, so every slot is tried before returning
                // false.
                return isReady || ((BannerSlot) manager.ads.get(jPos)).isReady();
            }
        }
        return false;
    }

    @Override
    public final void destroyAdView(ViewGroup container) {
        // Casts the given container, not this.adView; any other view type throws
        // ClassCastException.
        MA2BannerViewKeepOne mView = (MA2BannerViewKeepOne) container;
        mView.controller.clear();
    }

    @Override
    public final void setPlacement(String s) {
        // The placement is stored even when there is no view to forward it to.
        this.placement = s;
        MA2BannerViewKeepOne mView = (MA2BannerViewKeepOne) this.adView;
        if (mView != null) {
            mView.controller.setPlacement(s);
        }
    }

}
