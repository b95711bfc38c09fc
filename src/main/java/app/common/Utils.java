/*
 * Static helpers: dp-to-pixel conversion, reflective lookup of an R resource id, RC4 encryption to
 * Base64, hex-encoded AES/ECB decryption and an array join. getResourceId, encrypt and decrypt
 * catch their own exceptions and return a fallback (0, the input, or null) instead of throwing.
 */
package app.common;

import android.content.Context;
import android.util.Base64;

import com.calratec.sdk.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Utils {

    /**
     * Adding 0.5 before truncation rounds a positive result to the nearest pixel; e.g. 3dp at
     * density 1.5 gives 4.5 + 0.5 = 5.0, so 5.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Loads the class packageName.R, picks the nested class whose name after '$' equals classType
     * (e.g. "drawable" matches R$drawable), then reads its static int field valueName. Returns 0
     * when the class, nested class or field is not found.
     */
    public static int getResourceId(String packageName, String classType, String valueName) {
        int resourceId = 0;
        try {
            Class searchClass = Class.forName(packageName + ".R");
            Class[] classes = searchClass.getClasses();
            Class desireClass = null;

            for (int i = 0; i < classes.length; i++) {
                // Takes the part after the first '$', so a nested class name without '$' would
                // throw ArrayIndexOutOfBoundsException, which none of the catch clauses handle.
                if (classes[i].getName().split("\\$")[1].equals(classType)) {
                    desireClass = classes[i];
                    break;

                }
            }
            if (desireClass != null) {
                Field field = desireClass.getField(valueName);
                // The field is static, so the object passed to getInt is ignored.
                resourceId = field.getInt(desireClass);
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return resourceId;
    }

    /**
     * Null or empty input gives ""; on any exception the original message is returned unchanged.
     */
    public static String encrypt(String message) {
        String cypher = "RC4";
        String key = "RC4_KEY_PLACEHOLDER";
        try {

            if (message == null || message.isEmpty()) {
                return "";
            }

            Cipher cipher = Cipher.getInstance(cypher);
            SecretKeySpec encodedKey = new SecretKeySpec(key.getBytes(), cypher);

            cipher.init(Cipher.ENCRYPT_MODE, encodedKey);
            // RC4 is a stream cipher, so update alone produces output of the same length as the
            // input.
            byte[] encryptedPlainText = cipher.update(message.getBytes());
            String base64EncodedString = Base64.encodeToString(encryptedPlainText, Base64.DEFAULT);
            // Base64.DEFAULT inserts line breaks, so they and any spaces are stripped to give a
            // single-line string.
            return base64EncodedString.replaceAll("\r|\n| ", "");
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtil.logWarn("exception" + ex.getMessage());
        }
        return message;
    }


    // Decodes a hex string and decrypts it with AES/ECB, using the key right-padded with '0' (or cut) to 32 chars.
    public static String decrypt(String message, String key) {
        byte[] decodeHex;
        byte[] keyBytes;
        byte[] decrypted;
        try {
            if (message == null || message.length() < 2) {
                decodeHex = new byte[0];
            } else {
                String lowerCase = message.toLowerCase();
                // An odd-length string drops its last character; e.g. "abc" decodes to the single
                // byte 0xab.
                byte[] bytes = new byte[lowerCase.length() / 2];
                for (int i = 0; i < bytes.length; i++) {
                    int offset = i * 2;
                    // A non-hex pair throws NumberFormatException, which sets decodeHex to null;
                    // doFinal then throws on the null input and the method returns null.
                    int c = Integer.parseInt(lowerCase.substring(offset, offset + 2), 16) & 255;
                    bytes[i] = (byte) c;
                }
                decodeHex = bytes;
            }
        } catch (Exception e) {
            e.printStackTrace();
            decodeHex = null;
        }
        try {
            if (key == null) {
                key = "";
            }
            StringBuffer stringBuffer = new StringBuffer(32);
            stringBuffer.append(key);
            while (stringBuffer.length() < 32) {
                stringBuffer.append("0");
            }
            if (stringBuffer.length() > 32) {
                stringBuffer.setLength(32);
            }
            try {
                keyBytes = stringBuffer.toString().getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                keyBytes = null;
            }
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher instance = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE.
            instance.init(2, secretKeySpec);
            decrypted = instance.doFinal(decodeHex);
        } catch (Exception e) {
            e.printStackTrace();
            decrypted = null;
        }
        String str = null;
        // Null here means decoding, key setup or decryption failed, for instance bad padding when
        // the key does not match.
        if (decrypted == null) {
            return null;
        }
        try {
            return new String(decrypted, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return str;
        }
    }

    /**
     * <p>Joins the elements of the provided array into a single String,
     * putting the separator between the elements.</p>
     * <p>
     * <p>Null elements are represented by empty strings.
     * A null separator is treated as an empty string.</p>
     *
     * @param array the array of values to join together, may be null
     * @param separator the separator to put between the elements, may be null
     * @return the joined String, {@code null} if null array input
     */
    public static String join(Object[] array, String separator) {
        if (array == null) {
            return null;
        }
        int noOfItems = array.length;

        if (separator == null) {
            separator = "";
        }

        // bufSize is just the element count, so a zero-length array returns "" before any buffer
        // is built.
        int bufSize = (noOfItems + 0);
        if (bufSize <= 0) {
            return "";
        }

        // Reserves about 16 characters per element; the builder grows if the joined text is
        // longer.
        StringBuilder buf = new StringBuilder(bufSize * 16);

        for (int i = 0; i < noOfItems; i++) {
            if (i > 0) {
                buf.append(separator);
            }
            if (array[i] != null) {
                buf.append(array[i]);
            }
        }
        return buf.toString();
    }
}
