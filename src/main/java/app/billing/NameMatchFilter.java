package app.billing;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

public final class NameMatchFilter implements FileFilter {

    private static final char[] table = {
    };

    private static final int offset = 40639;
    private static final boolean subtractOffset = true;
    private static final boolean shiftDown = true;

    // Decodes an obfuscated string constant: reverses it, shifts each char and maps it through the table.
    private static String decode(String str, int number) {
        int length = str.length();
        char[] mutableCharArray = new char[length];
        for (int i = 0; i < str.length(); i++) {
            mutableCharArray[i] = str.charAt(i);
        }
        for (int i = 0; i < length / 2; i++) {
            char temp = mutableCharArray[i];
            mutableCharArray[i] = mutableCharArray[length - 1 - i];
            mutableCharArray[length - 1 - i] = temp;
        }
        for (int i = 0; i < length; i++) {
            if (shiftDown) {
                mutableCharArray[i] -= (char) number;
            } else {
                mutableCharArray[i] += (char) number;
            }
        }

        char[] decoded = new char[length];
        for (int i = 0; i < length; i++) {
            decoded[i] = table[mutableCharArray[i]];
            if (subtractOffset) {
                decoded[i] -= (char) offset;
            } else {
                decoded[i] += (char) offset;
            }
        }
        return new String(decoded);
    }

    @Override
    public final boolean accept(File file) {
        String fileName = file.getName();
        return Pattern.matches(decode("", 48501), fileName);
    }
}
