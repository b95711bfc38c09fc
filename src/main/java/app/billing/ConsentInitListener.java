/*
 * Answers the AppLovin initialisation callback by deciding a consent result and handing it to the
 * stored a_2 manager. The decision comes from three inputs: MJSDK's GDPR type and flags, a value
 * read through c_2.getSPI, and the SDK's consent dialog state. When dialogEnabled is set, a
 * DelayedConsentTask for the same manager is also scheduled on the main thread. The static helpers
 * turn encoded constants into the log tags, messages and storage keys the callback uses.
 */
package app.billing;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;
import ad.banner.AdLogger;

/** AppLovin SDK 初始化完成后触发的 GDPR 同意请求回调监听器。 */
public final class ConsentInitListener implements AppLovinSdk.SdkInitializationListener {
    /**
     * When true, onSdkInitialized schedules a DelayedConsentTask whatever the GDPR branch decided.
     */
    public final boolean dialogEnabled;
    /**
     * Receives each consent decision through onConsentResult and is passed on to the delayed task.
     */
    public final com.facebook.m.t.s.a_2 manager;

    public ConsentInitListener(com.facebook.m.t.s.a_2 manager, boolean dialogEnabled) {
        this.manager = manager;
        this.dialogEnabled = dialogEnabled;
    }

    /**
     * Runs once per initialisation callback; the breadcrumb is logged first, before any consent
     * branch.
     */
    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration config) {
        com.facebook.adcallback.e_2.logEmbraceBreadcrumb(
                decodeSlice("", false, new int[]{}));

        // Only GDPR type 1 enters the consent logic; any other type skips straight to the
        // delayed-task check.
        if (1 == MJSDK.getGDPRType()) {
            // A stored value of 0 leads to a decision by dialog state; any other value always
            // yields FALSE.
            if (0 == com.facebook.m.t.s.c_2
                    .getSPI(com.facebook.m.t.s.h_2.getInstance().gUILFN(),
                            decodeWithSeed("", ""))) {
                if (config.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.APPLIES) {
                    // When MJSDK.getIsUseOGRDg() is false, this and every sibling branch only log
                    // and never call onConsentResult.
                    if (MJSDK.getIsUseOGRDg()) {
                        manager.onConsentResult(Boolean.TRUE);
                    } else {
                        String message = decodeWithSeed("", "");
                        AdLogger.log(decryptText("", '\u85aa', 59613, "", ""), message);
                    }
                } else if (config.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.DOES_NOT_APPLY) {
                    if (MJSDK.getIsUseOGRDg()) {
                        // Stores 3 under the same gUILFN() key read above, so a later callback
                        // reads a nonzero value and takes the outer else branch.
                        com.facebook.m.t.s.c_2.setSPI(
                                com.facebook.m.t.s.h_2.getInstance().gUILFN(),
                                decryptText("", '\ud142', 54121, "", ""), 3);
                        com.facebook.m.t.s.a_2.applyAdvertiserIdPolicy();
                        manager.onConsentResult(Boolean.FALSE);
                    } else {
                        String message = decryptText("", '\u2a4b', 42468, "", "");
                        AdLogger.log(decryptText("", '\u7562', 26885, "", ""), message);
                    }
                } else {
                    // Covers every dialog state other than APPLIES and DOES_NOT_APPLY, which
                    // always gives FALSE.
                    if (MJSDK.getIsUseOGRDg()) {
                        manager.onConsentResult(Boolean.FALSE);
                    } else {
                        String message = decodeWithSeed("", "");
                        AdLogger.log(decodeWithSeed("", ""), message);
                    }
                }
            } else {
                if (MJSDK.getIsUseOGRDg()) {
                    // The policy is applied before FALSE is reported, matching the DOES_NOT_APPLY
                    // branch.
                    com.facebook.m.t.s.a_2.applyAdvertiserIdPolicy();
                    manager.onConsentResult(Boolean.FALSE);
                } else {
                    String message = decryptText("", '\ucb54', 40047, "", "");
                    AdLogger.log(decodeWithSeed("", ""), message);
                }
            }
        }

        if (dialogEnabled) {
            // The delay is 2000 ms, so the task runs two seconds after this callback on the main
            // thread.
            TaskExecutor.INSTANCE.postToMainThread(new DelayedConsentTask(manager), 2000L);
        }
    }

    // ------------------------------------------------------------------ //
    //  静态辅助
    // ------------------------------------------------------------------ //

    private static final int SEED = -594368220;
    private static final char MASK_1 = 11784;
    private static final char MASK_2 = 4094;
    private static final char MASK_3 = 30362;
    private static final char[] TABLE = {};

    // 解码混淆的字符串常量：params 依次为表内起点、长度、减量、循环移位量
    private static String decodeSlice(String input, boolean isFlag, int[] params) {
        // Empty input is returned unchanged; otherwise params needs four entries, input at least
        // length chars, and TABLE the range start..start+length-1.
        if (input.isEmpty()) return input;
        char[] chars = input.toCharArray();
        int start = params[0];
        int length = params[1];
        int rotation = params[2];
        int xor = params[3];

        char[] result = new char[length];
        char[] slice = new char[length];
        System.arraycopy(TABLE, start, slice, 0, length);

        char prev = 0;
        for (int i = 0; i < length; i++) {
            // Subtraction binds before XOR, so each char is (input - previous output) ^ table
            // char; each result depends on the one before, so the order is fixed.
            prev = (char) (chars[i] - prev ^ slice[i]);
            result[i] = prev;
        }

        // Moves the first xor chars to the end; for length 5 and xor 2, abcde becomes cdeab.
        if (xor > 0) {
            char[] tmp = new char[length];
            System.arraycopy(result, 0, tmp, length - xor, xor);
            System.arraycopy(result, xor, tmp, 0, length - xor);
            result = tmp;
        }

        if (isFlag) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = result[length - i - 1];
            }
            result = reversed;
        }

        // Subtracts rotation from every char after any shift and reversal.
        if (rotation > 0) {
            for (int i = 0; i < length; i++) {
                result[i] -= rotation;
            }
        }

        return new String(result);
    }

    /**
     * Swaps inward from both inclusive ends, reversing arr[start..end] in place; it does nothing
     * when start >= end.
     */
    private static void reverseChars(char[] arr, int start, int end) {
        while (start < end) {
            char tmp = arr[start];
            arr[start] = arr[end];
            arr[end] = tmp;
            start++;
            end--;
        }
    }

    // 以两张滚动表生成的密钥流异或解码混淆的字符串常量
    private static String decryptText(String input, char key, int seed, String table1, String table2) {
        // table1 needs at least 2 chars and table2 at least 3, and table2 must be as long as
        // table1, because indexes run modulo table1's length.
        if (input.isEmpty()) return input;
        char[] dec2 = table2.toCharArray();
        char[] dec1 = table1.toCharArray();
        char[] result = input.toCharArray();

        // Mixing key and seed into the tables before the loop changes every keystream char that
        // follows.
        dec2[2] = (char) (key ^ dec2[2]);
        dec1[1] += (char) seed;

        int length = result.length;
        char[] output = new char[length];

        for (int i = 0; i < length; i++) {
            int tmp = (i + 16435) % table1.length();
            int idx = (i + 34143) % table1.length();
            int sym = dec2[i % table1.length()] * 21705;
            char prev = dec1[tmp];
            char mixed = (char) ((sym + prev) % 17913);

            // Both tables are rewritten at idx on each step, so each keystream char depends on all
            // earlier positions.
            dec1[idx] = (char) ((dec2[idx] * 21705 + prev) / 17913);
            dec2[idx] = mixed;
            // The three masks XOR to one fixed value, which is applied together with the running
            // keystream char.
            output[i] = (char) (result[i] ^ mixed ^ MASK_1 ^ MASK_2 ^ MASK_3);
        }

        return new String(output);
    }

    // 按 seed 字符和旋转 data 后再异或解码
    private static String decodeWithSeed(String data, String seed) {
        if (data.isEmpty()) return data;
        int seedSum = 0;
        for (int i = 0; i < seed.length(); i++) {
            seedSum += (int) seed.charAt(i);
        }

        char[] chars = data.toCharArray();
        // The offset comes from the char sum of seed; a seed summing to 12 over 5 chars gives
        // offset 2, and a zero offset becomes half the length, so 6 chars gives 3.
        int offset = seedSum % chars.length;
        if (offset < 0) {
            offset *= -1;
        }
        if (offset == 0) {
            offset = chars.length / 2;
        }

        // Reversing the tail, then the head, then the whole rotates left by offset; with offset 2,
        // abcde becomes cdeab.
        reverseChars(chars, offset, chars.length - 1);
        reverseChars(chars, 0, offset - 1);
        reverseChars(chars, 0, chars.length - 1);

        char[] output = new char[chars.length];
        for (int j = 0; j < chars.length; j++) {
            output[j] = (char) (chars[j] ^ seedSum ^ SEED);
        }

        return new String(output);
    }
}
