package app.ads;

import android.util.Base64;
import android.util.Log;

import java.net.URLDecoder;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Safe wrapper around URLDecoder that prevents crashes on invalid data.
 */
public abstract class UrlDecoder {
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

    public static String urlDecode(String value, String encoding) {
        try {
            return URLDecoder.decode(value, encoding);
        } catch (Exception e) {
            Log.e(AppLogger.decrypt(""), decrypt("") + e.getMessage());
            Log.e(AppLogger.decrypt(""), decrypt("") + value);
            return value;
        }
    }
}
