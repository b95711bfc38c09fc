package app.ads;

import android.util.Base64;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Logger for exception output and optional debug messages.
 */
public final class AppLogger {
    public static final AppLogger INSTANCE = new AppLogger();

    public Boolean enabled = false;

    public static String decrypt(String encoded) {
        try {
            byte[] bytes = "1234567890123456".getBytes();
            SecretKeySpec secretKey = new SecretKeySpec(bytes, "AES");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(2, secretKey);
            byte[] decodedBytes = Base64.decode(encoded, Base64.NO_WRAP);
            return new String(cipher.doFinal(decodedBytes), "");
        } catch (Exception e) {
            return encoded;
        }
    }

    public static void logException(Exception e) {
        StackTraceElement[] stackTrace = e.getStackTrace();
        Log.e(decrypt(""), decrypt(""));
        for (StackTraceElement element : stackTrace) {
            String messageValue = element.toString();
            Log.e(decrypt(""), messageValue);
        }
        Log.e(decrypt(""), decrypt(""));
    }

    public AppLogger() {
        decrypt("");
    }

    public void logDebug(String text) {
        if (!enabled) {
            return;
        }
        decrypt("");
    }
}
