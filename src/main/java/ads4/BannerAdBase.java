package ads4;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.alibaba.fastjson.JSONObject;
import com.facebook.m.t.s.h_2;
import com.zalneren.sdk.utils.TaskExecutor;

import app.ads.mediation.AdInfo;

public abstract class BannerAdBase extends AdInfo {
    private static final int hash = -2102021239;
    private static final char mask = 52472;
    private static final char MAP_WIDTH = 11;
    private static final char[] CUSTOM_COORDINATES = {};
    private static final int[] ROUND_KEYS = {};

    public String placement;
    public Object pendingAd;
    public int state = 0;
    public ViewGroup adView;


    /**
     * Constructor for the BannerAdBase class.
     * Initializes the banner ad with the given unit ID, activity, and ad view.
     *
     * @param unitId   The unit ID of the banner ad.
     * @param activity The activity context.
     * @param adView   The view that shows the banner.
     */
    public BannerAdBase(String unitId, Activity activity, ViewGroup adView) {
        super(unitId, activity);
        this.adView = adView;
    }

    /**
     * Decodes an array of integers into a string using a custom algorithm.
     *
     * @param data The input data as an array of integers.
     * @param size The size of the output string.
     * @return The decoded string.
     */
    private static String decodeInts(int[] data, int size) {
        if (data.length == 0) return "";
        char[] temp = new char[4];
        char[] map = new char[data.length * 2];
        int dataCopyIndex = 0;
        int[] dataCopy = ROUND_KEYS.clone();
        for (int i = 0; i < data.length; i += 2) {
            temp[0] = (char) (data[i] >> 16);
            temp[1] = (char) data[i];
            temp[2] = (char) (data[i + 1] >> 16);
            temp[3] = (char) data[i + 1];
            int left = (temp[0] << 16) + temp[1];
            int right = (temp[2] << 16) + temp[3];
            reverseInts(dataCopy);
            for (int j = 0; j < 29; j++) {
                int mixed = left ^ dataCopy[j];
                left = right ^ (hash ^ mixed);
                right = mixed;
            }
            int outRight = left ^ dataCopy[29];
            int outLeft = right ^ dataCopy[30];
            temp[0] = (char) (outLeft >>> 16);
            temp[1] = (char) outLeft;
            temp[2] = (char) (outRight >>> 16);
            temp[3] = (char) outRight;
            reverseInts(dataCopy);
            map[dataCopyIndex++] = temp[0];
            map[dataCopyIndex++] = temp[1];
            map[dataCopyIndex++] = temp[2];
            map[dataCopyIndex++] = temp[3];
        }
        return new String(map, 0, size);
    }

    /**
     * Decodes a string scrambled with a digraph substitution over the key table.
     *
     * @param charCount       The number of characters to decode.
     * @param shift           The offset subtracted from equal pairs and a trailing odd character.
     * @param scrambledString The scrambled string.
     * @return The decoded string.
     */
    private static String unscrambleText(int charCount, byte shift, String scrambledString) {
        if (scrambledString.isEmpty()) return scrambledString;
        char[] chars = scrambledString.toCharArray();
        char[] deobfuscatedKey = new char[CUSTOM_COORDINATES.length];
        for (int i = 0; i < deobfuscatedKey.length; i++) {
            deobfuscatedKey[i] = (char) (CUSTOM_COORDINATES[i] ^ mask);
        }
        char blockSize = MAP_WIDTH;
        char[] restoredNumbers = new char[charCount];
        // Handle the case of an odd number of characters.
        if (charCount % 2 != 0) {
            int lastIdx = charCount - 1;
            restoredNumbers[lastIdx] = (char) (chars[lastIdx] - shift);
            charCount--;
        }
        if (charCount > 1) {
            for (int i = 0; i < charCount; i += 2) {
                int b = i + 1;
                if (chars[i] == chars[b]) {
                    restoredNumbers[i] = (char) (chars[i] - shift);
                    restoredNumbers[b] = (char) (chars[b] - shift);
                } else {
                    int aRow = (char) (chars[i] / blockSize);
                    int aCol = (char) (chars[i] % blockSize);
                    int bRow = (char) (chars[b] / blockSize);
                    int bCol = (char) (chars[b] % blockSize);
                    if (aCol == bCol) {
                        aRow = ((aRow + blockSize) - 1) % blockSize;
                        bRow = ((bRow + blockSize) - 1) % blockSize;
                        restoredNumbers[i] = deobfuscatedKey[(blockSize * aRow) + aCol];
                        restoredNumbers[b] = deobfuscatedKey[(bRow * blockSize) + bCol];
                    } else if (aRow == bRow) {
                        aCol = ((aCol + blockSize) - 1) % blockSize;
                        bCol = ((bCol + blockSize) - 1) % blockSize;
                        restoredNumbers[i] = deobfuscatedKey[(aRow * blockSize) + aCol];
                        restoredNumbers[b] = deobfuscatedKey[(bRow * blockSize) + bCol];
                    } else {
                        restoredNumbers[i] = deobfuscatedKey[(aRow * blockSize) + bCol];
                        restoredNumbers[b] = deobfuscatedKey[(bRow * blockSize) + aCol];
                    }
                }
            }
        }
        return new String(restoredNumbers);
    }

    /**
     * Reverses an array of integers in place.
     *
     * @param i The array of integers to reverse.
     */
    private static void reverseInts(int[] i) {
        for (int i2 = 0; i2 < i.length / 2; i2++) {
            int temp = i[i2];
            i[i2] = i[i.length - 1 - i2];
            i[i.length - 1 - i2] = temp;
        }
    }

    /**
     * Hides the banner ad.
     * If the ad view is not null, the visibility of the ad view will be set to GONE.
     * If the ad view is null, an error message will be logged to the system log.
     */
    public final void hide() {
        if (this.adView != null) {
            this.adView.setVisibility(View.GONE);
            TaskExecutor.INSTANCE.postToHandlerThread(() -> h_2.neLgOtPt("", decodeInts(new int[]{}, 19)), 0L);
        } else {
            String message = unscrambleText(29, (byte) 193, "");
            Log.e(decodeInts(new int[]{}, 9), message);
        }
    }

    /**
     * Shows the banner ad.
     * If the ad view is not null, the visibility of the ad view will be set to VISIBLE, and the
     * ad view's parent will be brought to the front.
     * If the ad view is null, an error message will be logged to the system log.
     */
    public final void show() {
        if (this.adView != null) {
            this.adView.setVisibility(View.VISIBLE);
            ViewParent parent = this.adView.getParent();
            if (parent != null) {
                ((View) parent).bringToFront();
            }
            TaskExecutor.INSTANCE.postToHandlerThread(() -> h_2.neLgOtPt("", unscrambleText(19, (byte) 108, "")), 0L);
        } else {
            String message = decodeInts(new int[]{}, 29);
            String tag = unscrambleText(9, (byte) 115, "");
            Log.e(tag, message);
        }
    }

    /**
     * Destroys the banner ad.
     * If the ad view is not null, the ad view will be removed from its parent, the ad view will
     * be destroyed, and the ad view will be set to null.
     */
    public final void release() {
        if (this.adView != null) {
            ViewGroup viewGroup = (ViewGroup) this.adView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(this.adView);
            }
            destroyAdView(adView);
            this.adView = null;
            TaskExecutor.INSTANCE.postToHandlerThread(() -> h_2.neLgOtPt("", decodeInts(new int[]{}, 21)), 0L);
        }
    }

    /**
     * Loads the banner ad asynchronously.
     * Marks the load as requested and posts load() with a delay of 0 milliseconds.
     */
    public final void loadAsync() {
        TaskExecutor.postToMainThread(() -> {
            super.state = 1;
            load();
        }, 0L);
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    /**
     * Shows the banner ad asynchronously.
     * The show() method is posted with a delay of 0 milliseconds.
     */
    public final void showAsync() {
        TaskExecutor.postToMainThread(this::show, 0L);
    }


    /**
     * Hides the banner ad asynchronously.
     * The hide() method is posted with a delay of 0 milliseconds.
     */
    public final void hideAsync() {
        TaskExecutor.postToMainThread(this::hide, 0L);
    }

    /**
     * Destroys the banner ad asynchronously.
     * The release() method is posted with a delay of 0 milliseconds.
     */
    public final void releaseAsync() {
        TaskExecutor.postToMainThread(this::release, 0L);
    }

    public void setServerData(JSONObject serverData) {
    }

    public void setPendingAd(Object pendingAd) {
        this.pendingAd = pendingAd;
        state = 1;
    }

    public void attachAd(Object pendingAd) {
        setPendingAd(pendingAd);
    }

    public abstract boolean isLoaded();

    public abstract void load();

    public abstract void startRefresh();

    public abstract void stopRefresh();

    public abstract void destroyAdView(ViewGroup adView);
}
