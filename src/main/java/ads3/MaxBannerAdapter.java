/*
 * Loads MAX banner ads for one adapter instance while sharing a pool of at most two MaxAdView
 * objects across instances, through StateHolder.INSTANCE and the static lastAdUnitId. loadAd first
 * checks the ad unit id. It then resets the pool when the unit changes or ickw is positive, and
 * either reuses a pooled view in turn or builds and configures a new one. Last it attaches fresh
 * listeners and starts the load. The two branches chosen by a_2.getManT() differ in which extra
 * parameters they set and in whether a price floor is applied. The private static helpers turn
 * encoded literals into the parameter keys and values used along the way.
 */
package ads3;

import android.app.Activity;
import android.view.View;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.ma2.adapters.MA2BaseAdapter.MA2AdapterInfo;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;

import ad.banner.AdapterListener;
import adapter.ResultCallback;

import org.json.JSONObject;

public final class MaxBannerAdapter extends MaxAdapterBase {
    /**
     * Ad unit id the shared pool was built for. It is static, so every adapter instance compares
     * against the same value, and a different id empties the pool.
     */
    public static String lastAdUnitId = null;

    // Reverses, shifts and maps the characters through charTable
    private static String decodeChars(String encoded, int addend) {
        int len = encoded.length(), i;
        char decoded[] = new char[len];
        for (i = 0; i < encoded.length(); i++) {
            decoded[i] = encoded.charAt(i);
        }
        for (i = 0; i < len/2; i++) {
            char ch = decoded[i];
            decoded[i] = decoded[len-1 -i];
            decoded[len-1 -i] = ch;
        }
        // With reverseFlag true, addend is subtracted; char arithmetic wraps modulo 65536, so a
        // char smaller than addend becomes a large value.
        for (i = 0; i < len; i++) {
            if (reverseFlag) decoded[i] -= addend;
            else decoded[i] += addend;
        }
        char fixed[] = new char[len];
        for (i = 0; i < len; i++) {
            // The shifted char is used as an index, so it must lie within charTable; because
            // subtractMode is true, charOffset is then taken off the looked-up value.
            fixed[i] = charTable[decoded[i]];
            if (subtractMode) fixed[i] -=charOffset;
            else fixed[i] += charOffset;
        }
        return new String(fixed);
    }

    // Reverses and rotates the characters, then xors them with a key derived from the second string
    private static String decodeXor(String encoded, String key, int salt) {
        if (encoded.isEmpty()) return encoded;
        char[] buf = encoded.toCharArray();
        // The low 16 bits of salt choose the reversal and the high 16 bits the rotation. Example
        // with 6 chars and a high half of 8: 8 % 6 = 2, so the last two chars move to the front. A
        // remainder of 0 becomes half the length instead.
        int mask = (char) salt;
        int maskDiv = (char) (salt >>> 16);
        maskDiv %= buf.length;
        if (maskDiv == 0) maskDiv = buf.length/2;
        // An odd low half reverses the whole array, an even one only its first half.
        int maskMod = mask % 2;
        if (maskMod == 1) reverseRange3(buf, 0, buf.length - 1);
        else reverseRange3(buf, 0, buf.length/2 -1);
        char[] tmp = buf.clone();
        System.arraycopy(tmp, buf.length - maskDiv, buf, 0, maskDiv);
        System.arraycopy(tmp, 0, buf, maskDiv, buf.length - maskDiv);
        int z;
        // z is the first key char minus every later one, so key "ca" gives 99 - 97 = 2; an empty
        // key gives 0.
        if (key.length() > 0) {
            z = (int) key.charAt(0);
            for (int j = 1; j < key.length(); j++) {
                z = z - (int) key.charAt(j);
            }
        } else z = 0;
        char[] result = new char[buf.length];
        for (int i = 0; i < buf.length; i++) {
            // Only the low 16 bits of z ^ decodeKeyB2 survive the char cast.
            result[i] = (char) (buf[i] ^ z ^ decodeKeyB2);
        }
        return new String(result);
    }

    private static final boolean subtractMode = true;
    private static final boolean reverseFlag = true;
    private static final int charOffset = 37637;
    private static final char charTable[] = {};
    
    /**
     * Swaps inward from both ends to reverse a[start..end] inclusive; when start >= end the array
     * is left unchanged.
     */
    private static void reverseRange3(char[] a, int start, int end) {
        while (start < end) {
            char temp = a[start];
            a[start] = a[end];
            a[end] = temp;
            start++; end--;
        }
    }
    private static final int decodeKeyA2 = -463324907;
    private static final int decodeKeyB2 = 1244412596;
    private static final int[] intTable = {};
    
    private static void reverseInts(int[] cnt) {
        for (int i = 0; i < cnt.length/2; i++) {
            int temp = cnt[i];
            cnt[i] = cnt[cnt.length -1 -i];
            cnt[cnt.length -1 -i] = temp;
        }
    }

    // Feistel-style block decoder over pairs of ints
    private static String decodeBlocks(int[] encoded, int size) {
        // Each int carries two chars, so each pair of ints yields four chars. The array length
        // must be even, and size, at most twice that length, trims the output.
        if (encoded.length == 0) return "";
        char[] res = new char[4];
        char[] decoded = new char[encoded.length << 1];
        // lut is a copy, so reversing it never changes intTable. It is reversed before the rounds
        // and back after them, so every block sees the same order.
        int[] lut = intTable.clone();
        for (int i = 0; i < encoded.length; i += 2) {
            res[0] = (char) (encoded[i] >> 16);
            res[1] = (char) encoded[i];
            res[2] = (char) (encoded[i + 1] >> 16);
            res[3] = (char) encoded[i + 1];

            int l = ((res[0] << 16) + res[1]);
            int r = ((res[2] << 16) + res[3]);

            reverseInts(lut);
            // Each of the 29 rounds xors l with a table entry, mixes l and decodeKeyA2 into r,
            // then swaps the halves; lut needs at least 31 entries for the two final xors.
            for (int h = 0; h < 29; h += 1) {
                int ll, rr;
                l = l ^ lut[h];
                r = r ^ (decodeKeyA2 ^ l);
                ll = r;
                rr = l;
                l = ll;
                r = rr;
            }
            l = l ^ lut[30 -1];
            r = r ^ lut[31 -1];

            // r's two chars are written before l's.
            res[0] = (char) (r >>> 16);
            res[1] = (char) r;
            res[2] = (char) (l >>> 16);
            res[3] = (char) l;

            reverseInts(lut);

            decoded[i << 1] = res[0];
            decoded[(i << 1) + 1] = res[1];
            decoded[(i << 1) + 2] = res[2];
            decoded[(i << 1) + 3] = res[3];
        }

        return new String(decoded, 0, size);
    }

    /**
     * View used by this instance's latest load, either taken from the pool or newly built; it is
     * null until loadAd runs.
     */
    public MaxAdView bannerView = null;

    public MaxBannerAdapter(Activity activity, MA2AdapterInfo theConfig, AdapterListener sl) {
        super(activity, theConfig, sl);
    }

    @Override
    public void initAdapter(ResultCallback callback) {
        // Reports success at once; no setup happens before the first loadAd.
        callback.onResult(true);
    }

    @Override
    public View getBannerView() { return bannerView; }

    @Override
    public void destroyBannerView() {}

    @Override
    public void loadAd() {
        // getManT() returning 6 selects the first configuration branch; any other value runs the
        // second.
        if (a_2.getManT() == 6) {
            // A missing id fails at once with a JSON error carrying -9999, and returns before the
            // shared pool or bannerView is touched.
            if (adapterInfo.id == null || adapterInfo.id.isEmpty()) {
                JSONObject e = new JSONObject();
                try {
                    e.put(decodeChars("", 36255), -9999);
                    e.put(decodeXor("", "", 1501844139), decodeChars("", 44138));
                } catch (Exception ex) {}
                adapterListener.onAdLoadFailed(this, e.toString());
                return;
            }
            // The pool is rebuilt when no id was recorded, the id changed, or ickw is positive;
            // the old views lose their listeners first, so their callbacks stop reaching earlier
            // adapters.
            if (lastAdUnitId == null || !adapterInfo.id.contentEquals(lastAdUnitId)
                            || (adapterInfo.ickw != null && adapterInfo.ickw > 0)) {
                StateHolder holder = StateHolder.INSTANCE;
                holder.state = 0;
                for (MaxAdView view : holder.items) {
                    view.setListener(null);
                }
                holder.items.clear();
                lastAdUnitId = adapterInfo.id;
            }
            StateHolder holder = StateHolder.INSTANCE;
            // Once two banners exist they are reused in turn
            if (holder.items.size() >= 2) {
                // state indexes the next view to hand out and wraps after 1, so loads alternate
                // between items 0 and 1; state 2 resets to 0, returns item 0 and leaves state at
                // 1.
                if (holder.state >= 2) holder.state = 0;
                bannerView = holder.items.get(holder.state);
                holder.state++;
            } else {
                // With fewer than two pooled views, a new view is built below.
                bannerView = null;
            }
            if (bannerView == null) {
                // A nonzero width from gctmWhPx selects the constructor with an explicit BANNER
                // format, and the width is also stored as a local extra parameter.
                int bWidth = a_2.getInstance().gctmWhPx();
                if (bWidth != 0) bannerView = new MaxAdView(adapterInfo.id, MaxAdFormat.BANNER, activityRef.get());
                else bannerView = new MaxAdView(adapterInfo.id, activityRef.get());
                bannerView.setExtraParameter(decodeBlocks(new int[]{}, 36), decodeBlocks(new int[]{}, 4));
                bannerView.setExtraParameter(decodeXor("",
                                "", 1928884506), decodeBlocks(new int[]{}, 4));
                if (bWidth != 0) bannerView.setLocalExtraParameter(decodeChars("",
                                                        29046), bWidth);
                // Auto refresh is stopped, so the view loads only through explicit loadAd calls.
                bannerView.stopAutoRefresh();

                holder.items.add(bannerView);
                // A payload saved by an earlier call is applied to both views once the second view
                // exists, then cleared so it is applied only once.
                if (holder.items.size() >= 2 && holder.payload != null) {
                    for (MaxAdView view : holder.items) {
                        view.setLocalExtraParameter(decodeChars("", 32806), holder.payload);
                    }
                    holder.payload = null;
                }
            }
            // Only this branch applies ceil; with ad health on, the report is posted to the
            // handler thread with no delay.
            if (adapterInfo.ceil != null) {
                bannerView.setExtraParameter(decodeChars("", 20419), adapterInfo.ceil);
                if (MJSDK.getIsUseAdHealth()) {
                    TaskExecutor.INSTANCE.postToHandlerThread(() ->
                        a_2.aHlMxCl(adapterUUID, 1, adapterInfo.id, adapterInfo.ceil), 0L);
                }
            }
        }
        else {
            if (adapterInfo.id == null || adapterInfo.id.isEmpty()) {
                JSONObject e = new JSONObject();
                try {
                    e.put(decodeXor("", "", -285186202), -9999);
                    e.put(decodeChars("", 44678), decodeChars("", 16373));
                } catch (Exception ex) {}
                adapterListener.onAdLoadFailed(this, e.toString());
                return;
            }
            if (lastAdUnitId == null || !adapterInfo.id.contentEquals(lastAdUnitId)
                            || (adapterInfo.ickw != null && adapterInfo.ickw > 0)) {
                StateHolder holder = StateHolder.INSTANCE;
                holder.state = 0;
                for (MaxAdView view : holder.items) {
                    view.setListener(null);
                }
                holder.items.clear();
                lastAdUnitId = adapterInfo.id;
            }
            StateHolder holder = StateHolder.INSTANCE;
            // Same two-view rotation as in the first branch.
            if (holder.items.size() >= 2) {
                if (holder.state >= 2) holder.state = 0;
                bannerView = holder.items.get(holder.state);
                holder.state++;
            } else {
                bannerView = null;
            }
            if (bannerView == null) {
                int bWidth = a_2.getInstance().gctmWhPx();
                if (bWidth != 0) bannerView = new MaxAdView(adapterInfo.id, MaxAdFormat.BANNER, activityRef.get());
                else bannerView = new MaxAdView(adapterInfo.id, activityRef.get());
                bannerView.setExtraParameter(decodeBlocks(new int[]{}, 36), decodeXor("",
                                "", -1113002034));
                bannerView.stopAutoRefresh();
                bannerView.setExtraParameter(decodeXor("",
                                "", -2010704374), decodeChars("", 16610));
                if (bWidth != 0) bannerView.setLocalExtraParameter(decodeXor("",
                                        "", -1238063167), bWidth);

                holder.items.add(bannerView);
                if (holder.items.size() >= 2 && holder.payload != null) {
                    for (MaxAdView view : holder.items) {
                        view.setLocalExtraParameter(decodeChars("", 52020), holder.payload);
                    }
                    holder.payload = null;
                }
            }
        }
        // Runs on every load in both branches: custom data and new listeners bound to this adapter
        // replace those left by whichever instance last used a reused view.
        bannerView.setCustomData(a_2.gMxCsDai(adapterUUID));
        bannerView.setListener(new AdViewEventListener(this));
        bannerView.setRevenueListener(new AdRevenueListener(this));

        // Results of the previous load are cleared, so the adapter's fields reflect only this
        // load.
        maxAd = null;
        error = null;
        // extra becomes the pool payload and goes to every current view; with fewer than two
        // views, the creation step above applies it again once the second view exists.
        if (extra != null) {
            StateHolder holder = StateHolder.INSTANCE;
            holder.payload = extra;
            for (MaxAdView view : holder.items) {
                view.setLocalExtraParameter(decodeChars("", 48983), holder.payload);
            }
        }
        // extra is consumed, so each value is applied on one load only.
        extra = null;

        // The load starts only after the listeners are attached, so its callbacks reach this
        // adapter.
        bannerView.loadAd();
    }
}
