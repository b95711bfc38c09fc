/*
 * Reacts to ad initialization finishing. When the GDPR type is 1, it posts a consent-information
 * request to the handler thread, and when enabled is set it posts a DelayedConsentTask to the main
 * thread after 2000 ms. requestConsentInfo reads a stored integer and then takes one of two paths.
 * On one path it asks the User Messaging Platform for a consent update, with
 * ConsentUpdateListener2 and ConsentFailureHandler reporting to the owner. On the other it reports
 * a FALSE consent result or logs a message. Two private helpers rebuild string constants, one from
 * int blocks and one through position-dependent character XOR.
 */
package app.billing;

import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;
import com.facebook.m.t.s.c_2;
import com.facebook.m.t.s.h_2;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import ad.banner.AdLogger;

final public class ConsentInitializer implements OnInitializationCompleteListener {
    public final a_2 owner;
    public final boolean enabled;
    private static final int[] keyTable = new int[]{};
    private static final long xorMask = 1160562947614073599L;
    private static final int seed = 1589739334;
    /**
     * Each pair of ints yields four chars. The pair is split into two 32-bit halves and run
     * through 18 rounds that XOR with successive key words and the seed, then finished with
     * keys[18] and keys[19] and swapped. The output is cut to length chars.
     */
    private static String decodeBlocks(int[] blocks, int length) {
        if (blocks.length == 0) return "";
        char[] output = new char[blocks.length << 1];
        int[] keys = java.util.Arrays.copyOf(keyTable, keyTable.length);
        char[] tmp = new char[4];
        int left, right;
        for (int i = 0; i < blocks.length; i += 2) {

            tmp[0] = (char) (blocks[i] >> 16);
            tmp[1] = (char) blocks[i];
            tmp[2] = (char) (blocks[i + 1] >> 16);
            tmp[3] = (char) blocks[i + 1];

            left = (tmp[0] << 16) + tmp[1];
            right = (tmp[2] << 16) + tmp[3];

            // The working key copy is reversed before each block and reversed back after it, so
            // every block sees the same order; without the second reversal, alternate blocks would
            // use opposite orders.
            reverseArray(keys);
            for (int k = 0; k < 18; k++) {
                int temp = left ^ keys[k];
                left = right ^ (temp ^ seed);
                right = temp;
            }

            int tmpLR = left ^ keys[18];
            int tmpLL = right ^ keys[19];

            tmp[0] = (char) (tmpLL >>> 16);
            tmp[1] = (char) tmpLL;
            tmp[2] = (char) (tmpLR >>> 16);
            tmp[3] = (char) tmpLR;

            reverseArray(keys);

            // Each pair of ints fills four chars, so the block starting at i writes from 2*i; for
            // example, i=2 writes output[4..7].
            int outIndex = i << 1;
            output[outIndex] = tmp[0];
            output[outIndex + 1] = tmp[1];
            output[outIndex + 2] = tmp[2];
            output[outIndex + 3] = tmp[3];
        }
        return new String(output, 0, length);
    }

    /**
     * Reverses in place; the middle element of an odd-length array stays where it is.
     */
    private static void reverseArray(int[] keys) {
        for (int i = 0; i < (keys.length / 2); i++) {
            int temp = keys[i];
            keys[i] = keys[keys.length-1-i];
            keys[keys.length-1-i] = temp;
        }
    }
    /**
     * Each char is XORed with i*key and with xorMask, and the cast to char keeps only the low 16
     * bits. Because XOR is its own inverse, applying this twice with the same key gives back the
     * input.
     */
    public static String xorString(String input, int key) {
          char[] chars = input.toCharArray();

          char[] builder = new char[chars.length];
          for (int i = 0; i < chars.length; i++) {
              builder[i] = (char) (chars[i] ^ (i * key) ^ xorMask);
          }

          return new String(builder);
     }
    public ConsentInitializer(a_2 owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    public final void requestConsentInfo() {
        // A stored value of zero selects the UMP consent request; any other value takes the
        // fallback branch.
        if (c_2.getSPI(h_2.getInstance().gUILFN(), decodeBlocks(new int[]{}, 10)) == 0) {
            // The application context is used to obtain ConsentInformation, while the activity
            // itself is passed to the update call.
            ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build();
            ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(
                    MJSDK.currentActivity.getApplicationContext());
            consentInformation.requestConsentInfoUpdate(
                    MJSDK.currentActivity,
                    params,
                    new ConsentUpdateListener2(owner, consentInformation, false),
                    new ConsentFailureHandler(owner));
        } else {
            // With this flag set, the advertiser-id policy is applied before the owner is told
            // FALSE; without it, only a log line is written.
            if (MJSDK.getIsUseOGRDg()) {
                a_2.applyAdvertiserIdPolicy();
                this.owner.onConsentResult(Boolean.FALSE);
            } else {
                String message = decodeBlocks(new int[]{}, 25);
                AdLogger.log(xorString("", -1831363028), message);
            }
        }
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // GDPR type 1 runs the consent request on the handler thread with no delay. It is
        // independent of the delayed task below, so both may run.
        if (1 == MJSDK.getGDPRType()) {
            TaskExecutor.INSTANCE.postToHandlerThread(this::requestConsentInfo, 0);
        }

        if (this.enabled) {
            // The delayed task runs 2000 ms later on the main thread, whatever the consent request
            // does.
            TaskExecutor.postToMainThread(new DelayedConsentTask(owner), 2000);
        }
    }
}
