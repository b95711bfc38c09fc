/*
 * Handles failures from Google's User Messaging Platform, both for updating consent info and for
 * loading the consent form, and sends both through onConsentInfoUpdateFailure. When the MJSDK flag
 * is set, it reports a negative consent result to the owner. Otherwise it builds a tag and a
 * message with the two private decoders and logs them through AdLogger.
 */
package app.billing;

import ad.banner.AdLogger;
import com.calratec.sdk.base.MJSDK;
import com.facebook.m.t.s.a_2;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentFailureHandler implements ConsentInformation.OnConsentInfoUpdateFailureListener,
        UserMessagingPlatform.OnConsentFormLoadFailureListener {
    private static final char keyTable = '\ue2fd';
    private static final char saltChar = '\u263d';
    private static final char maskChar = '\ua287';
    private static final long cipherKey = -7800268962046170775L;

    public final a_2 owner;

    public ConsentFailureHandler(a_2 owner) {
        this.owner = owner;
    }

    /**
     * XORs each char with index*step and with cipherKey, and the cast to char keeps only the low
     * 16 bits of that XOR, so the output has the input's length.
     */
    public static String xorDecode(String encoded, int step) {
        char[] chars = encoded.toCharArray();
        char[] result = new char[chars.length];

        for (int index = 0; index < chars.length; ++index) {
            result[index] = (char) (chars[index] ^ (index * step) ^ cipherKey);
        }

        return new String(result);
    }

    // Decodes with a key stream mixed from the key and state strings
    private static String decodeMixed(String encoded, char seed, int offset, String state, String key) {
        char[] keyChars = key.toCharArray();
        char[] stateChars = state.toCharArray();
        char[] chars = encoded.toCharArray();
        // Folding seed into the first key char and offset into the third state char before the
        // loop changes every mixed value that follows.
        keyChars[0] = (char) (seed ^ keyChars[0]);
        stateChars[2] += (char) offset;
        char[] result = new char[chars.length];
        int stateLength = state.length();

        for (int index = 0; index < chars.length; ++index) {
            // Read and write positions wrap modulo the state length.
            int readIndex = (index + 13716) % stateLength;
            int writeIndex = (index + 12442) % stateLength;
            int scaled = keyChars[index % stateLength] * 15226;
            char carry = stateChars[readIndex];
            char mixed = (char) ((scaled + carry) % 52633);
            // Each step writes back into both arrays, so every char depends on all earlier ones
            // and must be decoded in index order.
            stateChars[writeIndex] = (char) ((keyChars[writeIndex] * 15226 + carry) / 52633);
            keyChars[writeIndex] = mixed;
            // The three constant chars act as one fixed XOR mask on top of the stream.
            result[index] = (char) (chars[index] ^ mixed ^ keyTable ^ saltChar ^ maskChar);
        }

        return new String(result);
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        if (MJSDK.getIsUseOGRDg()) {
            a_2 bridge = this.owner;
            // A failed consent lookup counts as no consent.
            Boolean consented = false;
            bridge.onConsentResult(consented);
        } else {
            String message = decodeMixed(
                    "", '\ub783', 23433
                    , ""
                    , ""
            );
            String tag = xorDecode("", -292181770);
            AdLogger.log(tag, message);
        }

    }

    @Override
    public final void onConsentFormLoadFailure(FormError error) {
        // A form load failure takes the same path as an update failure.
        onConsentInfoUpdateFailure(error);
    }
}
