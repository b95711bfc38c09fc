/*
 * Handles the downloaded picture for a FriendPhotoLoader and saves it as a PNG under the app's
 * files directory. onCompleted drops responses for requests the loader no longer holds, clears the
 * loader's request, and reports failure on an error, a missing bitmap or a write failure. On
 * success it reports the file path and, if the response came from a cached redirect, asks the
 * loader to load the picture again. The static helpers turn embedded text into log messages and
 * file name parts using the keys set in the static block.
 */
package app.friendphoto;

import android.graphics.Bitmap;
import android.util.Log;

import com.facebook.internal.ImageRequest;
import com.facebook.internal.ImageResponse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Receives a downloaded friend profile picture and saves it as a PNG in the app's files directory.
 */
public final class SavePhotoCallback implements ImageRequest.Callback {

    private static final char[] lookupTable;
    private static final boolean negateOffset;
    private static final int offset;
    private static final boolean negateShift;
    private static final int shiftKey;
    private static final int xorKey;

    static {
        lookupTable = new char[]{};
        negateOffset = true;
        offset = 10234;
        negateShift = true;
        shiftKey = 57255;
        xorKey = 1374935485;
    }

    /**
     * The loader whose request, activity and imagePath this callback reads, and whose request it
     * clears.
     */
    public final FriendPhotoLoader loader;

    public SavePhotoCallback(FriendPhotoLoader loader) {
        this.loader = loader;
    }

    // Reverses, shifts and maps the characters through the lookup table.
    private static String decodeText(String text, int shift) {
        int size = text.length();
        char[] chars = new char[size];
        for (int i = 0; i < text.length(); ++i) {
            chars[i] = text.charAt(i);
        }
        char tmp = 0;
        // Reverses in place; for an odd size the middle character stays put.
        for (int i = 0; i < size / 2; ++i) {
            tmp = chars[i];
            chars[i] = chars[size - 1 - i];
            chars[size - 1 - i] = tmp;
        }
        for (int i = 0; i < size; ++i) {
            char x = chars[i];
            // negateShift is true, so each character is reduced by shift.
            if (negateShift) {
                chars[i] = (char) (x - shift);
            } else {
                chars[i] = (char) (x + shift);
            }
        }
        char[] encodedChars = new char[size];
        char x = 0;
        for (int i = 0; i < size; ++i) {
            x = chars[i];
            // Each shifted character is used as an index into lookupTable, so it must fall inside
            // the table.
            tmp = lookupTable[x];
            encodedChars[i] = tmp;
            if (negateOffset) {
                encodedChars[i] = (char) (tmp - offset);
            } else {
                encodedChars[i] = (char) (tmp + offset);
            }
        }
        return new String(encodedChars);
    }

    // Offsets each character, then optionally rotates and reverses the result.
    private static String unscramble(String text, int length, int shift, boolean reverse, int key) {
        char[] chars = text.toCharArray();
        char[] result = new char[length];
        for (int i = 0; i < length; ++i) {
            // Net change is shiftKey - key; for key 49403 that is +7852.
            result[i] = (char) (chars[i] - key + shiftKey);
        }
        if (shift > 0) {
            char[] temp = new char[length];
            System.arraycopy(result, 0, temp, 0, length);
            System.arraycopy(temp, 0, result, shift, length - shift);
            System.arraycopy(temp, length - shift, result, 0, shift);
        }
        if (reverse) {
            char[] temp = new char[length];
            for (int i = 0; i < length; ++i) {
                temp[i] = result[length - i - 1];
            }
            result = temp;
        }
        return new String(result);
    }

    // Rotates the characters by the key's character sum and XORs them.
    private static String decodeXor(String text, String key) {
        int sum = 0;
        for (int i = 0; i < key.length(); ++i) {
            sum += key.charAt(i);
        }
        char[] chars = text.toCharArray();
        // Keeps mid non-negative and nonzero before the reversals.
        int mid = sum % chars.length;
        if (mid < 0) mid *= -1;
        if (mid == 0) mid = chars.length / 2;
        // Three reversals rotate left by mid, so "abcde" with mid 2 becomes "cdeab".
        reverseChars(chars, mid, chars.length - 1);
        reverseChars(chars, 0, mid - 1);
        reverseChars(chars, 0, chars.length - 1);
        char[] result = new char[chars.length];
        for (int i = 0; i < chars.length; ++i) {
            result[i] = (char) (chars[i] ^ sum ^ xorKey);
        }
        return new String(result);
    }

    private static void reverseChars(char[] chars, int start, int end) {
        for (int i = start, j = end; i < j; i++, j--) {
            char tmp = chars[i];
            chars[i] = chars[j];
            chars[j] = tmp;
        }
    }

    @Override
    public final void onCompleted(ImageResponse response) {
        FriendPhotoLoader fl = this.loader;
        // Stale responses are dropped without any success or failure report.
        if (response.getRequest() != fl.request) {
            return;
        }
        // Cleared so a later loadImage does not try to cancel a finished request.
        fl.request = null;
        Bitmap bitmap = response.getBitmap();
        Exception ex = response.getError();
        // An error is handled first, even if a bitmap is present.
        if (ex != null) {
            Log.e(decodeText("", 35160), "" + decodeXor("", "") + ex);
            FriendPhotoLoader.dispatchFriendsImageFailure();
        } else {
            if (bitmap != null) {
                // The path joins the files directory, decoded text, the friend handle and a
                // decoded four-character suffix.
                String filePath = fl.activity.getFilesDir().toString() + decodeText("", 21136) + fl.imagePath + unscramble("", 4, 1, true, 49403);
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
                try {
                    // The resource block closes the stream before success is reported; PNG is
                    // lossless, so the quality value 90 is ignored.
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                        out.flush();
                    }
                    FriendPhotoLoader.dispatchFriendsImageSuccess(filePath);
                    // This runs after success has been reported, so the caller can receive two
                    // success reports for the same path.
                    if (response.isCachedRedirect()) {
                        // A cached redirect was served; load the picture again without cached redirects.
                        fl.loadImage(fl.imagePath, false);
                    }
                } catch (FileNotFoundException e) {
                    // FileNotFoundException is an IOException and is caught first; both cases
                    // report failure.
                    e.printStackTrace();
                    FriendPhotoLoader.dispatchFriendsImageFailure();
                } catch (IOException e) {
                    e.printStackTrace();
                    FriendPhotoLoader.dispatchFriendsImageFailure();
                }
            } else {
                // This branch handles a response with no error and no bitmap.
                Log.e(decodeXor("", ""), decodeText("", 5457));
                FriendPhotoLoader.dispatchFriendsImageFailure();
            }
        }
    }
}
