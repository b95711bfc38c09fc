package app.ads;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Minimal HTTP fetcher that downloads a remote resource as a string.
 */
public abstract class HttpFetcher {
    public static String fetchUrl(String url) {
        HttpURLConnection connection = null;
        StringBuilder builder = new StringBuilder();
        try {
            URL resourceUrl = new URL(url);
            connection = (HttpURLConnection) resourceUrl.openConnection();
            connection.setConnectTimeout(8000);
            connection.setRequestMethod(decrypt(""));
            connection.connect();

            int response = connection.getResponseCode();
            if (response == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                reader.close();
            } else {
                System.out.println(decrypt("") + response);
            }
        } catch (IOException e) {
            System.out.println(e.getMessage());
            AppLogger.logException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return builder.toString();
    }

    public static String decrypt(String encoded) {
        try {
            byte[] bytes = "1234567890123456".getBytes();
            SecretKeySpec secretKey = new SecretKeySpec(bytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(2, secretKey);
            byte[] decodedBytes = Base64.decode(encoded, Base64.NO_WRAP);
            return new String(cipher.doFinal(decodedBytes), "UTF-8");
        } catch (Exception e) {
            return encoded;
        }
    }
}
