package app.billing;

import com.zalneren.sdk.utils.TaskExecutor;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Map;

import org.json.JSONObject;

public final class ConfigSnapshotListener implements OnSuccessListener {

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
            result[i] = (char) (chars[i] ^ xorKey ^ 2115452608    );
        }
        return new String(result);
    }

    // Passes the matching documents' data on as JSON, then signals that the config is loaded.
    public static void applySnapshot(QuerySnapshot querySnapshot) {
        if (querySnapshot != null) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                for (DocumentSnapshot next : querySnapshot.getDocuments()) {
                    if (next.getId().contentEquals(decodeShifted("", "", -1520353863))) {
                        Map<String, Object> data = next.getData();
                        if (data != null) {
                            com.facebook.m.t.s.f_2.sFisLB(new JSONObject(data).toString());
                        } else {
                            com.facebook.m.t.s.f_2.sFisLB("");
                        }
                    } else if (next.getId().contentEquals(decodeRotated("", 11, 1, true, 28735))) {
                        Map<String, Object> data = next.getData();
                        if (data != null) {
                            com.facebook.m.t.s.f_2.sFisLGC(new JSONObject(data).toString());
                        } else {
                            com.facebook.m.t.s.f_2.sFisLGC("");
                        }
                    }
                }
                com.facebook.m.t.s.f_2.fisLUUI();
            }, 0L);
        }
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
    private static String decodeRotated(String blob, int len, int rot, boolean invert, int offset) {
        if (blob.isEmpty()) return blob;
        char[] chars = blob.toCharArray();
        char[] result = new char[len];

        for (int i = 0; i < len; i++) {
            result[i] = (char) (chars[i] - offset + 55222);
        }

        if (rot > 0) {
            char[] copy = new char[len];
            System.arraycopy(result, 0, copy, 0, len);
            System.arraycopy(copy, 0, result, rot, len - rot);
            System.arraycopy(copy, len - rot, result, 0, rot);
        }

        if (!invert) return new String(result);
        char[] reversed = new char[len];
        for (int i = 0; i < len; i++) {
            reversed[i] = result[len - i - 1];
        }
        return new String(reversed);
    }

    @Override
    public final void onSuccess(Object obj) {
        applySnapshot((QuerySnapshot) obj);
    }
}
