package app.billing;

import com.zalneren.sdk.utils.Logger2;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.adcallback.ar;
import com.facebook.m.t.s.h_2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class HttpResponseCallback implements Callback {

    private static final long KEY;

    static {
        KEY = -7041576873141847252L;
    }

    private static final String ER = decodeText("", -165631799);
    private static final String EE = decodeText("", -311318140);


    public static String decodeText(String encrypted, int key) {
        char[] arr = encrypted.toCharArray();
        char[] result = new char[arr.length];
        for (int i = 0; i < arr.length; i++) {
            result[i] = (char) (arr[i] ^ (i * key) ^ KEY);
        }
        return new String(result);
    }

    public HttpResponseCallback() {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        String msg = ER + e.getMessage();
        Logger2.logError(msg);
        TaskExecutor.INSTANCE.postToHandlerThread(()->ar.oRsUSTS(false, ""), 0);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        TaskExecutor.INSTANCE.postToHandlerThread(()->h_2.neLgOtPt(TAG_TP, EE + response.code()), 0);
        if (200 == response.code() && response.body() != null) {
            String result = response.body().string();
            TaskExecutor.INSTANCE.postToHandlerThread(()->ar.oRsUSTS(true, result), 0);
        } else {
            TaskExecutor.INSTANCE.postToHandlerThread(()->ar.oRsUSTS(false, ""), 0);
        }
    }

    private static final String TAG_TP = "";
}
