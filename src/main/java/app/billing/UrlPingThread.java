package app.billing;

import java.net.HttpURLConnection;
import java.net.URL;

public final class UrlPingThread extends Thread {

    public final String url;


    public UrlPingThread(String url) {
        this.url = url;
    }

    private static String decodeName(String encoded, boolean reversed, int[] seeds) {
        char[] data = encoded.toCharArray();
        int off = seeds[0];
        int len = seeds[1];
        int skipBefore = seeds[2];
        int shift = seeds[3];
        char[] result = new char[len];
        char[] actual = new char[len];
        System.arraycopy(TABLE, off, actual, 0, len);
        char accumulated = 0;

        for (int i = 0; i < len; i++) {
            char xored = data[i];
            xored = (char) (xored - accumulated);
            xored ^= actual[i];
            accumulated = xored;
            result[i] = xored;
        }

        if (shift > 0) {
            char[] tmp = new char[len];
            System.arraycopy(result, 0, tmp, len - shift, shift);
            System.arraycopy(result, shift, tmp, 0, len - shift);
            result = tmp;
        }

        if (reversed) {
            char[] tmp = new char[len];
            for (int i = 0; i < len; i++) {
                tmp[i] = result[len - i - 1];
            }
            result = tmp;
        }

        if (skipBefore > 0) {
            for (int i = 0; i < len; i++) {
                result[i] -= skipBefore;
            }
        }

        return new String(result);
    }

    private static final char[] TABLE = {};

    @Override
    public void run() {
        try {
            setName(decodeName("", true, new int[]{}));
            // Opens a connection to the URL and closes it right away.
            URL oracle = new URL(url);
            HttpURLConnection uc = (HttpURLConnection) oracle.openConnection();
            uc.disconnect();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
