/*
 * Wraps an AppLovin MAX banner view behind the BannerAdBase lifecycle. The constructor builds the
 * MaxAdView, picking the banner-format constructor only when a width is configured, then sets
 * extras, custom data, a listener and a revenue listener. A pending ad given through setPendingAd
 * or attachAd is handed to the view as a local extra parameter, after which state goes from 1 to
 * 2. load then starts loading on the handler thread, and the refresh methods set an extra
 * parameter before toggling auto refresh. The private helpers turn embedded tables and strings
 * into the keys and texts these calls pass.
 */
package ads4;

import android.app.Activity;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.facebook.m.t.s.a_2;
import com.zalneren.sdk.utils.TaskExecutor;

import app.ads.mediation.FlowMessage;

public final class MaxBannerAd extends BannerAdBase {
    /**
     * These compile-time flags fix unshiftString's branches: pad is added to each char and
     * SHIFT_OFFSET is subtracted.
     */
    private static final boolean SUBTRACT_SHIFT = true;
    private static final boolean SUBTRACT_PAD = false;
    /**
     * isLoaded returns this flag as it stands.
     */
    public boolean loaded = false;
    public long lastAttemptTime = 0;
    /**
     * XOR_KEY unmasks KEY_TABLE in unscramble, and BLOCK_SIZE is the row width when that table is
     * read as a grid.
     */
    private static final char XOR_KEY = 54453;
    private static final char BLOCK_SIZE = 15;
    /**
     * All three constants are XORed into every output char of mixStrings.
     */
    private static final char A_CONST = 14890;
    private static final char B_CONST = 59252;
    private static final char C_CONST = 53090;
    private static final int SHIFT_OFFSET = 48824;
    private static final char[] SHIFT_TABLE = {};
    private static final char[] KEY_TABLE = {};

    /**
     * Creates a MAX banner for the given ad unit.
     *
     * @param identifier The id of the ad unit.
     * @param activity   The activity that hosts the banner.
     */
    public MaxBannerAd(String identifier, Activity activity) {
        // A nonzero configured width selects the constructor with MaxAdFormat.BANNER. super stores
        // the view in adView before the body reads it back.
        super(identifier, activity, a_2.getInstance().gctmWhPx() != 0 ? new MaxAdView(identifier, MaxAdFormat.BANNER, activity) : new MaxAdView(identifier, activity));
        MaxAdView maxAdView = (MaxAdView) adView;
        if (maxAdView != null) {
            maxAdView.setExtraParameter("", "");
            // The width is read again and passed only when nonzero, the same test that chose the
            // constructor.
            int configuredWidth = a_2.getInstance().gctmWhPx();
            if (configuredWidth != 0) {
                maxAdView.setLocalExtraParameter("", configuredWidth);
            }
            maxAdView.setCustomData(a_2.gMxCsDa());
            // Both listeners receive this banner, so its callbacks can reach its public fields.
            maxAdView.setListener(new BannerAdListener(this));
            maxAdView.setRevenueListener(new AdRevenueReporter(this));
        }
    }

    // Decodes a string scrambled with a digraph substitution over KEY_TABLE.
    private static String unscramble(int charCount, byte threshold, String scrambledString) {
        // Empty input is returned unchanged before any table or index is touched.
        if (scrambledString.isEmpty()) return scrambledString;
        char[] chars = scrambledString.toCharArray();
        char[] deobfuscatedKey = new char[KEY_TABLE.length];
        for (int i = 0; i < deobfuscatedKey.length; i++) {
            deobfuscatedKey[i] = (char) (KEY_TABLE[i] ^ XOR_KEY);
        }
        char blockSize = BLOCK_SIZE;
        char[] restoredNumbers = new char[charCount];
        // Handle the case of an odd number of characters.
        if (charCount % 2 != 0) {
            // With an odd count the last char only has threshold subtracted, and the count drops
            // by one. For charCount 5, index 4 is handled here and the loop sees the pairs (0,1)
            // and (2,3).
            int lastIdx = charCount - 1;
            restoredNumbers[lastIdx] = (char) (chars[lastIdx] - threshold);
            charCount--;
        }
        if (charCount > 1) {
            for (int i = 0; i < charCount; i += 2) {
                int b = i + 1;
                // A pair of equal chars has no grid position to use, so each char only has
                // threshold subtracted.
                if (chars[i] == chars[b]) {
                    restoredNumbers[i] = (char) (chars[i] - threshold);
                    restoredNumbers[b] = (char) (chars[b] - threshold);
                } else {
                    // Each char becomes a row and column in a grid 15 wide. For example, char 47
                    // gives row 3, column 2.
                    int aRow = (char) (chars[i] / blockSize);
                    int aCol = (char) (chars[i] % blockSize);
                    int bRow = (char) (chars[b] / blockSize);
                    int bCol = (char) (chars[b] % blockSize);
                    if (aCol == bCol) {
                        // Same column: each row steps back one and wraps, so row 0 becomes
                        // (0+15-1)%15 = 14.
                        aRow = ((aRow + blockSize) - 1) % blockSize;
                        bRow = ((bRow + blockSize) - 1) % blockSize;
                        restoredNumbers[i] = deobfuscatedKey[(blockSize * aRow) + aCol];
                        restoredNumbers[b] = deobfuscatedKey[(bRow * blockSize) + bCol];
                    } else if (aRow == bRow) {
                        // Same row: each column steps back one with the same wrap.
                        aCol = ((aCol + blockSize) - 1) % blockSize;
                        bCol = ((bCol + blockSize) - 1) % blockSize;
                        restoredNumbers[i] = deobfuscatedKey[(aRow * blockSize) + aCol];
                        restoredNumbers[b] = deobfuscatedKey[(bRow * blockSize) + bCol];
                    } else {
                        // Otherwise the two chars swap columns and keep their rows.
                        restoredNumbers[i] = deobfuscatedKey[(aRow * blockSize) + bCol];
                        restoredNumbers[b] = deobfuscatedKey[(bRow * blockSize) + aCol];
                    }
                }
            }
        }
        return new String(restoredNumbers);
    }

    // Reverses the string, shifts each char by pad and maps it through SHIFT_TABLE.
    private static String unshiftString(String c, int pad) {
        int n = c.length();
        char[] u = new char[n];
        for (int i = 0; i < c.length(); i++) {
            u[i] = c.charAt(i);
        }
        // The chars are reversed before shifting, so the last input char produces the first output
        // char.
        for (int i = 0; i < n / 2; i++) {
            char temp = u[i];
            u[i] = u[n - 1 - i];
            u[n - 1 - i] = temp;
        }
        for (int i = 0; i < n; i++) {
            if (SUBTRACT_PAD) {
                u[i] -= pad;
            } else {
                // char arithmetic wraps modulo 65536, so a large pad still gives an index into
                // SHIFT_TABLE.
                u[i] += pad;
            }
        }
        char[] decryptedChars = new char[u.length];
        for (int i = 0; i < u.length; i++) {
            // The shifted char indexes SHIFT_TABLE, then SHIFT_OFFSET is subtracted with the same
            // char wraparound.
            decryptedChars[i] = SHIFT_TABLE[u[i]];
            if (SUBTRACT_SHIFT) {
                decryptedChars[i] -= SHIFT_OFFSET;
            } else {
                decryptedChars[i] += SHIFT_OFFSET;
            }
        }
        return new String(decryptedChars);
    }

    // Decodes str1 with a keystream derived from str2 and str3.
    private static String mixStrings(String str1, char keyChar, int key, String str2, String str3) {
        char[] K = str3.toCharArray();
        char[] S = str2.toCharArray();
        char[] P = str1.toCharArray();
        // str3 needs at least two chars and str2 at least three, or these writes throw.
        K[1] ^= keyChar;
        S[2] += key;
        int stableLen = P.length;
        char[] output = new char[stableLen];
        int S_len = str2.length();

        for (int i = 0; i < stableLen; i++) {
            // Both indexes wrap by str2's length, and K is indexed the same way, so str3 must be
            // at least as long as str2. With length 4 and i 0, sIndex is 10651%4 = 3 and sIndex2
            // is 40526%4 = 2.
            int sIndex = (i + 10651) % S_len;
            int sIndex2 = (40526 + i) % S_len;

            int product = K[i % S_len] * 17812;
            char sValue = S[sIndex];
            char mixed = (char) ((product + sValue) % 16865);

            // Writing back into S and K makes each keystream char depend on every earlier step.
            S[sIndex2] = (char) ((K[sIndex2] * 17812 + sValue) / 16865);
            K[sIndex2] = mixed;

            output[i] = (char) (P[i] ^ mixed ^ A_CONST ^ B_CONST ^ C_CONST);
        }

        return new String(output);
    }

    @Override
    public final void load() {
        MaxAdView maxAdView = (MaxAdView) adView;
        if (maxAdView != null) {
            // A pending ad is passed to the view and cleared, and state 2 records that it was
            // handed over.
            if (this.pendingAd != null) {
                maxAdView.setLocalExtraParameter(unscramble(18, (byte) 141, ""), this.pendingAd);
                this.pendingAd = null;
                this.state = 2;
            }
            // loadAd runs on the handler thread right after a_2.sMMNUKW(1).
            TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                a_2.sMMNUKW(1);
                maxAdView.loadAd();
            }, 0L);
            return;
        }
        // Without a view, for example after release set adView to null, the failure is reported
        // with code 102.
        onFlowFailed(new FlowMessage(102, mixStrings("", (char) 11804, 31661, "", "")));
    }

    @Override
    public final void startRefresh() {
        MaxAdView maxAdView = (MaxAdView) adView;
        if (maxAdView != null) {
            // The extra parameter is set before auto refresh starts.
            maxAdView.setExtraParameter(unscramble(36, (byte) 133, ""), unshiftString("", 59273));
            maxAdView.startAutoRefresh();
        }
    }

    @Override
    public final void stopRefresh() {
        MaxAdView maxAdView = (MaxAdView) adView;
        if (maxAdView != null) {
            // Mirrors startRefresh: a parameter is set first, then auto refresh stops.
            maxAdView.setExtraParameter(unshiftString("", 15657), unscramble(4, (byte) 59, ""));
            maxAdView.stopAutoRefresh();
        }
    }

    @Override // app.ads.mediation.AdInfo
    public final boolean isLoaded() {
        return this.loaded;
    }

    @Override
    public final void destroyAdView(ViewGroup group) {
        ((MaxAdView) group).destroy();
    }

    @Override
    public final void attachAd(Object obj) {
        // Unlike load, this only hands the ad to the view. state becomes 1, then 2 when a view
        // exists.
        setPendingAd(obj);
        MaxAdView maxAdView = (MaxAdView) adView;
        if (maxAdView != null) {
            if (this.pendingAd != null) {
                maxAdView.setLocalExtraParameter(unscramble(18, (byte) 136, ""), this.pendingAd);
                this.pendingAd = null;
                this.state = 2;
            }
        }
    }

    @Override
    public final void setPendingAd(Object obj) {
        // state 1 marks an ad that is stored but not yet given to the view.
        this.pendingAd = obj;
        this.state = 1;
    }
}
