package app.billing;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

public final class UrlFetcher extends Thread {
    public final com.facebook.m.t.s.f_2 holder;
    public final String url;

    public UrlFetcher(com.facebook.m.t.s.f_2 firebaseBridge, String str) {
        this.holder = firebaseBridge;
        this.url = str;
    }

    // Decodes an obfuscated string constant.
    private static String decodeShifted(String blob, String key, int shiftBits) {
        if (blob.isEmpty()) return blob;
        char[] chars = blob.toCharArray();
        char shift = (char) ((int) shiftBits);

        char offset = (char) (shiftBits >>> 16);

        int swapPoint = offset % chars.length;
        if (swapPoint == 0) {
            swapPoint = chars.length / 2;
        }

        if (shift % 2 == 1) {
            reverseRange(chars, 0, chars.length - 1);
        } else {
            reverseRange(chars, 0, (chars.length / 2) - 1);
        }

        char[] tmp = chars.clone();

        System.arraycopy(tmp, chars.length - swapPoint, chars, 0,         swapPoint);
        System.arraycopy(tmp, 0,                       chars, swapPoint, chars.length - swapPoint);

        int xorKey = 0;
        if (key.length() > 0) {
            xorKey = key.charAt(0);
            for (int i = 1; i < key.length(); i++) {
                xorKey -= key.charAt(i);
            }
        }

        char[] result = new char[chars.length];
        for (int i = 0; i < chars.length; i++) {
            result[i] = (char) (chars[i] ^ xorKey ^ -868823224);
        }
        return new String(result);
    }

    private static void reverseRange(char[] arr, int start, int end) {
        while (start < end) {
            char tmp = arr[start];
            arr[start] = arr[end];
            arr[end] = tmp;
            start++;
            end--;
        }
    }

    // Decodes an obfuscated string constant.
    private static String decodeXor(String blob, String key) {
        if (blob.isEmpty()) return blob;
        int xorKey = 0;
        for (int i = 0; i < key.length(); i++) {
            xorKey += key.charAt(i);
        }

        char[] chars = blob.toCharArray();

        int k = xorKey % chars.length;
        if (k < 0) k *= -1;
        if (k == 0) k = chars.length / 2;

        reverseRangeCopy(chars, k, chars.length - 1);
        reverseRangeCopy(chars, 0, k - 1);
        reverseRangeCopy(chars, 0, chars.length - 1);

        char[] result = new char[chars.length];
        for (int i = 0; i < chars.length; i++) {
            result[i] = (char) (chars[i] ^ xorKey ^ 656524362    );
        }
        return new String(result);
    }

    private static void reverseRangeCopy(char[] arr, int start, int end) {
        while (start < end) {
            char tmp = arr[start];
            arr[start] = arr[end];
            arr[end] = tmp;
            start++;
            end--;
        }
    }

    // Downloads the body at the URL and stores it with the fetch time on the holder.
    @Override
    public final void run() {
        Throwable failure;
        setName(decodeShifted("", "", -2070691162));
        HttpURLConnection httpURLConnection = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(this.url).openConnection();
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int read = httpURLConnection.getInputStream().read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            this.holder.cachedValue = byteArrayOutputStream.toString(decodeXor("", ""));
            this.holder.lastSyncDate = new Date();
        } catch (Exception exception) {
            failure = exception;
            try {
                this.holder.shouldRefresh = Boolean.TRUE;
                failure.printStackTrace();
            } finally {
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
            return;
        } catch (Throwable throwable) {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            throw throwable;
        }
        try {
            byteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        httpURLConnection.disconnect();
    }
}
