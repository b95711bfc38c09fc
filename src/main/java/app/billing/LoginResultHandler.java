package app.billing;

import adapter.JsonBuilder;
import com.alibaba.fastjson.JSONObject;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.StringUtils2;
import com.facebook.FacebookException;
import com.facebook.j_2;
import com.facebook.login.r_2;
import com.facebook.adcallback.c_2;
import com.facebook.adcallback.h_2;
import json.JsonUtils;

public final class LoginResultHandler implements j_2 {
    private static final int roundKey = 1910533113;
    private static final char xorMask = '\udd3f';
    private static final char gridSize = '\u000b';
    private static final char[] alphabet = {};

    private static final char[] sourceChars = {};

    private static final int[] keySchedule = {};

    public final h_2 session;

    public LoginResultHandler(h_2 session) {
        this.session = session;
    }

    // params: offset into sourceChars, length, per-char shift, rotation
    private static String unscrambleText(String encoded, boolean reverse, int[] params) {
        char[] chars = encoded.toCharArray();
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] result = new char[length];
        char[] key = new char[length];
        System.arraycopy(sourceChars, offset, key, 0, length);
        char previous = 0;

        for (int index = 0; index < length; ++index) {
            previous = (char) ((chars[index] - previous) ^ key[index]);
            result[index] = previous;
        }

        if (rotation > 0) {
            int remaining = length - rotation;
            char[] rotated = new char[length];
            System.arraycopy(result, 0, rotated, remaining, rotation);
            System.arraycopy(result, rotation, rotated, 0, remaining);
            result = rotated;
        }

        if (reverse) {
            char[] reversed = new char[length];

            for (int index = 0; index < length; ++index) {
                reversed[index] = result[length - index - 1];
            }

            result = reversed;
        }

        if (shift > 0) {
            for (int index = 0; index < length; ++index) {
                result[index] -= shift;
            }
        }

        return new String(result);
    }

    private static void reverseInPlace(int[] values) {
        for (int index = 0; index < values.length / 2; ++index) {
            int temp = values[index];
            values[index] = values[values.length - 1 - index];
            values[values.length - 1 - index] = temp;
        }

    }

    // Feistel-style block decoding; the key schedule is reversed before and after each block
    private static String decryptBlocks(int[] blocks, int length) {
        char[] block = new char[4];
        char[] output = new char[blocks.length << 1];
        int[] keys = keySchedule.clone();

        for (int index = 0; index < blocks.length; index += 2) {
            block[0] = (char) (blocks[index] >> 16);
            block[1] = (char) blocks[index];
            block[2] = (char) (blocks[index + 1] >> 16);
            block[3] = (char) blocks[index + 1];
            int left = (block[0] << 16) + block[1];
            int right = (block[2] << 16) + block[3];
            reverseInPlace(keys);

            for (int round = 0; round < 17; ++round) {
                int mixed = left ^ keys[round];
                left = right ^ (roundKey ^ mixed);
                right = mixed;
            }

            int outRight = left ^ keys[17];
            int outLeft = right ^ keys[18];
            block[0] = (char) (outLeft >>> 16);
            block[1] = (char) outLeft;
            block[2] = (char) (outRight >>> 16);
            block[3] = (char) outRight;
            reverseInPlace(keys);
            output[index << 1] = block[0];
            output[(index << 1) + 1] = block[1];
            output[(index << 1) + 2] = block[2];
            output[(index << 1) + 3] = block[3];
        }

        return new String(output, 0, length);
    }

    // Decodes character pairs against a square grid built from the masked alphabet
    private static String playfairDecode(int length, byte shift, String encoded) {
        char[] chars = encoded.toCharArray();
        char[] table = new char[alphabet.length];

        for (int index = 0; index < table.length; ++index) {
            table[index] = (char) (alphabet[index] ^ xorMask);
        }

        char size = gridSize;
        char[] result = new char[length];
        if (length % 2 != 0) {
            length--;
            result[length] = (char) (chars[length] - shift);
        }

        if (length > 1) {
            for (int i = 0; i < length; i += 2) {
                if (chars[i] == chars[i + 1]) {
                    result[i] = (char) (chars[i] - shift);
                    result[i + 1] = (char) (chars[i + 1] - shift);
                } else {
                    int row1 = chars[i] / size;
                    int col1 = chars[i] % size;
                    int row2 = chars[i + 1] / size;
                    int col2 = chars[i + 1] % size;
                    if (col1 == col2) {
                        int prevRow1 = ((row1 + size) - 1) % size;
                        int prevRow2 = ((row2 + size) - 1) % size;
                        result[i] = table[prevRow1 * size + col1];
                        result[i + 1] = table[prevRow2 * size + col2];
                    } else if (row1 == row2) {
                        int prevCol1 = ((col1 + size) - 1) % size;
                        int prevCol2 = ((col2 + size) - 1) % size;
                        result[i] = table[row1 * size + prevCol1];
                        result[i + 1] = table[row2 * size + prevCol2];
                    } else {
                        result[i] = table[row1 * size + col2];
                        result[i + 1] = table[row2 * size + col1];
                    }
                }
            }
        }

        return new String(result);
    }

    @Override
    public final void a(FacebookException error) {
        String firstKey = playfairDecode(5, (byte) -100, "");
        String firstValue = playfairDecode(8, (byte) -41, "");
        JSONObject json = JsonBuilder.of(firstKey, firstValue);
        if (error != null) {
            String messageKey = unscrambleText("", true, new int[]{});
            String message = "" + error.getMessage();
            json.put(messageKey, message);
        }

        String payload = json.toString();
        MJSDK.TGE(decryptBlocks(new int[]{}, 16), payload);
        h_2 current = this.session;
        h_2 instance = h_2.Oooo0o0;
        current.getClass();
        h_2.OooO0oO();
    }

    @Override
    public final void onCancel() {
        JSONObject json = new JSONObject();
        String firstKey = unscrambleText("", false, new int[]{});
        String firstValue = decryptBlocks(new int[]{}, 8);
        json.put(firstKey, firstValue);
        String secondKey = playfairDecode(3, (byte) 52, "");
        String secondValue = decryptBlocks(new int[]{}, 11);
        json.put(secondKey, secondValue);
        String payload = json.toString();
        MJSDK.TGE(decryptBlocks(new int[]{}, 16), payload);
        h_2 current = this.session;
        h_2 instance = h_2.Oooo0o0;
        current.getClass();
        h_2.OooO0oO();
    }

    @Override
    public final void onSuccess(Object result) {
        if (((r_2) result).a() != null) {
            this.session.OooOo = ((r_2) result).a().n();
            this.session.getClass();
            h_2.OooO0oo();
            this.session.OooOOO0();
            if (!StringUtils2.isNullOrEmpty(this.session.OooOo)) {
                JSONObject json = new JSONObject();
                String storeName = unscrambleText("", false, new int[]{});
                String storeKey = playfairDecode(17, (byte) -53, "");
                String stored = c_2.getSPS(storeName, storeKey);
                if (!StringUtils2.isNullOrEmpty(stored)) {
                    json = JsonUtils.parse(stored);
                }

                String tokenKey = playfairDecode(6, (byte) -41, "");
                String token = this.session.OooOo;
                json.put(tokenKey, token);
                String flagKey = decryptBlocks(new int[]{}, 10);
                Boolean flag = true;
                json.put(flagKey, flag);
                String payload = json.toString();
                String targetName = playfairDecode(14, (byte) -30, "");
                String targetKey = unscrambleText("", true, new int[]{});
                c_2.setSPS(targetName, targetKey, payload);
            }
        } else {
            JSONObject json = new JSONObject();
            String firstKey = playfairDecode(5, (byte) 8, "");
            String firstValue = playfairDecode(8, (byte) 87, "");
            json.put(firstKey, firstValue);
            String secondKey = unscrambleText("", true, new int[]{});
            String secondValue = unscrambleText("", true, new int[]{});
            json.put(secondKey, secondValue);
            String payload = json.toString();
            String event = playfairDecode(16, (byte) 44, "");
            MJSDK.TGE(event, payload);
            h_2 current = this.session;
            h_2 instance = h_2.Oooo0o0;
            current.getClass();
            h_2.OooO0oO();
        }

    }
}
