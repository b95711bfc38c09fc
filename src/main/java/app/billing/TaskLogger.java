/*
 * Writes a warning through Android's Log each time a task completes, ignoring the task's result;
 * both tag and message come from scrambleString.
 */
package app.billing;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final public class TaskLogger implements OnCompleteListener {
    private static final int salt = -883236619;

    /**
     * Sums the key chars into keyValue and rotates the chars left by keyValue % length using three
     * reversals. Each char is then XORed with keyValue and salt, and only the low 16 bits are
     * kept.
     */
    private static String scrambleString(String input, String key) {

        // Step 1: 根据 key 计算偏移值
        int keyValue = 0;
        for (int i = 0; i < key.length(); i++) {
            keyValue += key.charAt(i);
        }

        // Step 2: 将字符串转为字符数组
        char[] chars = input.toCharArray();

        // Step 3: 根据偏移值进行字符重新排列
        int shift = keyValue % chars.length;
        if (shift < 0) {
            shift = -shift;
        }
        // A zero shift is replaced by half the length, so length 6 with keyValue 12 rotates by 3.
        if (shift == 0) {
            shift = chars.length / 2;
        }
        // Example: abcde with shift 2 becomes abedc, then baedc, then cdeab.
        reverseRange(chars, shift, chars.length - 1);
        reverseRange(chars, 0, shift - 1);
        reverseRange(chars, 0, chars.length - 1);

        // Step 4: 对字符进行异或操作生成新的字符
        char[] scrambled = new char[chars.length];
        for (int i = 0; i < chars.length; i++) {
            scrambled[i] = (char) (chars[i] ^ keyValue ^ salt);
        }

        return new String(scrambled);
    }


        // 反转指定范围内的字符
    private static void reverseRange(char[] array, int start, int end) {
        // Stops when the indices meet or cross, so a range with start > end leaves the array
        // untouched. That is the case for length 1, where shift is 0 and the second call gets end
        // -1.
        while (start < end) {
            char temp = array[start];
            array[start] = array[end];
            array[end] = temp;
            start++;
            end--;
        }
    }

    @Override
    public final void onComplete(Task task) {
        String message = scrambleString("", "");
        String tag = scrambleString("", "");
        Log.w(tag, message);
    }
}
