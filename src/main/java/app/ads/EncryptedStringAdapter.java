package app.ads;

import android.util.Base64;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * TypeAdapter that reads strings as they are and writes null for empty values
 * or values equal to a fixed AES-decrypted string.
 */
public final class EncryptedStringAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        if (value == null || value.isEmpty()) {
            out.nullValue();
        } else {
            String plainText;
            try {
                byte[] bytes = "1234567890123456".getBytes();
                SecretKeySpec secretKey = new SecretKeySpec(bytes, "AES");

                String transformation = "AES/ECB/PKCS5Padding";
                Cipher cipher = Cipher.getInstance(transformation);
                cipher.init(2, secretKey);
                byte[] decodedBytes = Base64.decode("", Base64.NO_WRAP);
                plainText = new String(cipher.doFinal(decodedBytes), "UTF-8");
            } catch (Exception e) {
                plainText = "";
            }

            if (plainText.equals(value)) {
                out.nullValue();
            } else {
                out.value(value);
            }
        }
    }

    @Override
    public String read(JsonReader in) throws IOException {
        return in.nextString();
    }
}
