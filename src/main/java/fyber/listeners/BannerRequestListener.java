/*
 * Handles the outcome of a banner ad request. A failed request becomes onAdLoadFailed with a JSON
 * object holding the error code's enum ordinal. A successful request posts a task to the main
 * looper; that task checks the banner's adSpot exists and is ready. If the activity reference
 * still holds an activity and a view controller exists, it then creates a RelativeLayout
 * container, binds the ad view into it and reports onAdLoaded. The JSON keys and messages come
 * from two private decoders, teaDecrypt and cipherDecode, which read the static tables and
 * constants declared here.
 */
package fyber.listeners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.calratec.sdk.ma2.adapters.fyber.MA2FyberAdapterBanner;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;

import org.json.JSONObject;

public final class BannerRequestListener implements InneractiveAdSpot.RequestListener {
    
    /**
     * With shiftDown true and shiftSubtracts false, cipherDecode shifts each char down by its key
     * before the table lookup and shifts the looked-up char up by charShift.
     */
    private static final int charShift = 54968;
    private static final boolean shiftSubtracts = false;
    private static final boolean shiftDown = true;
    /**
     * Mixed into every teaDecrypt round together with the round's key.
     */
    private static final int roundKey = -1276594278;
    
    private static final char[] charTable = new char[]{};
    private static final int[] keySchedule = new int[]{}; 

    public final MA2FyberAdapterBanner banner;

    /**
     * teaDecrypt calls this twice per block, so its key copy is back in original order before the
     * next block; in an odd-length array the middle element stays put.
     */
    private static void reverseInts(int[] keys) { // reverse order of int array in-place
        for (int i = 0; i < keys.length / 2; i++) {
            int temp = keys[i];
            keys[i] = keys[keys.length - 1 - i];
            keys[keys.length - 1 - i] = temp;
        }
    }

    /**
     * Treats each pair of ints as one block held in v0 and v1, runs 24 swapping rounds, whitens
     * with keys 24 and 25, and emits 4 chars per pair; data must have even length, and length
     * picks how many chars are kept, e.g. one pair gives 4 chars and length 3 keeps the first 3.
     */
    private static String teaDecrypt(int[] data, int length) { // decodes pairs of ints into chars with a round-based XOR scheme
        char[] buffer = new char[4];
        char[] result = new char[data.length << 1];
        int[] keys = keySchedule.clone();
        
        for (int i = 0; i < data.length; i += 2) {
            buffer[0] = (char)(data[i] >> 16);
            buffer[1] = (char)(data[i]);
            buffer[2] = (char)(data[i + 1] >> 16);
            buffer[3] = (char)(data[i + 1]);
            
            // Because char is unsigned, high<<16 plus low rebuilds exactly the bits of data[i], so
            // v0 and v1 start equal to the input ints.
            int v0 = (buffer[0] << 16) + buffer[1];
            int v1 = (buffer[2] << 16) + buffer[3];
            
            // decrypt
            reverseInts(keys);
            // Each round sets v1 to v0^keys[j] and v0 to v1^roundKey^v0^keys[j], using the values
            // from before the round, so the halves trade places every step.
            for (int j = 0; j < 24; j++) {
                int temp = v0 ^ keys[j];
                v0 = v1 ^ (roundKey ^ temp);
                v1 = temp;
            }
            
            v0 ^= keys[24];
            v1 ^= keys[25];
            
            // The halves are written out in swapped order, v1 before v0.
            buffer[0] = (char)(v1 >>> 16);
            buffer[1] = (char)(v1);
            buffer[2] = (char)(v0 >>> 16);
            buffer[3] = (char)(v0);
            reverseInts(keys);
            
            // Block i lands at offset 2i, so the second pair (i=2) fills chars 4 to 7.
            System.arraycopy(buffer, 0, result, i << 1, 4);
        }
        
        return new String(result, 0, length);
    }

    /**
     * Reverses the input, moves each char down by key (wrapping in 16 bits), uses that value as an
     * index into charTable and adds charShift to the char found; every shifted value must be a
     * valid table index.
     */
    private static String cipherDecode(String data, int key) { // decoder (reverse, shift, table substitution)
        int n = data.length();
        char[] dataChar = new char[n];
        
        for (int i = 0; i < data.length(); i++) {
            // copy data to char array
            dataChar[i] = data.charAt(i);
        }
        
        for (int i = 0; i < n / 2; i++) {
            // reverse array
            char temp = dataChar[i];
            dataChar[i] = dataChar[(n - 1) - i];
            dataChar[(n - 1) - i] = temp;
        }
        
        for (int i = 0; i < n; i++) {
            // shift each char by the key
            if (shiftDown) {
                // Subtraction wraps modulo 65536, e.g. char 10 minus 13492 becomes 52054.
                dataChar[i] -= key;
            } else {
                dataChar[i] += key;
            }
        }
        
        char[] binaryChar = new char[n];
        
        for (int i = 0; i < n; i++) {
            // substitute char to new char
            binaryChar[i] = charTable[dataChar[i]];
            if (shiftSubtracts) {
                binaryChar[i] -= charShift;
            } else {
                binaryChar[i] += charShift;
            }
        }
        
        return new String(binaryChar);
    }

    public BannerRequestListener(MA2FyberAdapterBanner ma2FyberAdapterBanner) {
        this.banner = ma2FyberAdapterBanner;
    }

    @Override
    public final void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode) {
        JSONObject errorDetails = new JSONObject();
        try {
            // The ordinal is the enum position of the error code, not its message; a failed put is
            // swallowed and the load failure is still reported.
            errorDetails.put(cipherDecode("", 13492), inneractiveErrorCode.ordinal());
        } catch (Exception e) {
        }

        MA2FyberAdapterBanner ma2FyberAdapterBanner = this.banner;
        int code = MA2FyberAdapterBanner.DEFAULT_CODE;
        ma2FyberAdapterBanner.adapterListener.onAdLoadFailed(ma2FyberAdapterBanner, errorDetails.toString());
    }

    @Override
    public final void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
        // Android views must be created on the main thread, and posting also means the readiness
        // check and callbacks run after this method has returned.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            InneractiveAdSpot spot = this.banner.adSpot;
            
            // adSpot is read when the posted task runs, not when the request succeeded.
            if (spot == null || !spot.isReady()) {
                JSONObject errorDetails = new JSONObject();
                try {
                    errorDetails.put(teaDecrypt(new int[]{-1914262752, -1632677637}, 3), cipherDecode("", 48135));
                } catch (Exception e) {
                }

                MA2FyberAdapterBanner ma2FyberAdapterBanner = this.banner;
                ma2FyberAdapterBanner.adapterListener.onAdLoadFailed(ma2FyberAdapterBanner, errorDetails.toString());
                return;
            }

            // If the activity has been collected or there is no view controller, no container is
            // built, yet onAdLoaded below still fires with bannerContainer unchanged.
            if (this.banner.activityRef.get() != null) {
                MA2FyberAdapterBanner ma2FyberAdapterBanner2 = this.banner;
                if (ma2FyberAdapterBanner2.adViewController != null) {
                    ma2FyberAdapterBanner2.bannerContainer = new RelativeLayout((Context) this.banner.activityRef.get());
                    MA2FyberAdapterBanner ma2FyberAdapterBanner3 = this.banner;
                    ma2FyberAdapterBanner3.adViewController.bindView(ma2FyberAdapterBanner3.bannerContainer);
                }
            }

            MA2FyberAdapterBanner ma2FyberAdapterBanner4 = this.banner;
            ma2FyberAdapterBanner4.adapterListener.onAdLoaded(ma2FyberAdapterBanner4);
        });
    }
}
