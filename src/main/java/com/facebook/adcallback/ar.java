package com.facebook.adcallback;

import app.billing.HttpCallback2;
import app.billing.HttpResponseCallback;
import app.billing.HttpResponseCallback2;

import com.facebook.m.t.s.c_2;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The engine's requests to the game's server. As in u_2, the engine's data goes to the native side, which builds
 * each request and sends it through rqUSTS / rqAATFS / rqCmRd; the replies reach the natives oRs* through the
 * OkHttp callbacks in app.billing. Without a connection the failure is reported at once.
 */
public class ar {
    public static final ar instance = new ar();
    public OkHttpClient httpClient = new OkHttpClient();

    public static native void nAUdSc(String data, int type);
    public static native void nCmRd();
    public static native void nGATAR();
    public static native void nJAc(String data);
    public static native void nAMdPy(String data);
    public static native void oRsUSTS(boolean success, String result);
    public static native void oRsAATFS(boolean success, String result);
    public static native void oRsCmRd(boolean success, String url, String result, boolean notify);

    public static ar getInstance() {
        return instance;
    }

    public void AUdSc(String data, int type) {
        nAUdSc(data, type);
    }

    public void CmRd() {
        nCmRd();
    }

    public void GATAR() {
        nGATAR();
    }

    public void JAc(String data) {
        nJAc(data);
    }

    public void AMdPy(String data) {
        nAMdPy(data);
    }

    private static void send(String url, String mimeType, String params, Callback callback) {
        Request request = new Request.Builder().post(RequestBody.create(MediaType.parse(mimeType), params)).url(url).build();
        FirebasePerfOkHttpClient.enqueue(getInstance().httpClient.newCall(request), callback);
    }

    public static void rqUSTS(String url, String mimeType, String params) {
        if (0 == c_2.iNCn()) {
            oRsUSTS(false, "");
            return;
        }
        send(url, mimeType, params, new HttpResponseCallback());
    }

    public static void rqAATFS(String url, String mimeType, String params) {
        if (0 == c_2.iNCn()) {
            oRsAATFS(false, "");
            return;
        }
        send(url, mimeType, params, new HttpResponseCallback2());
    }

    public static void rqCmRd(String url, String mimeType, String params, boolean notify) {
        if (0 == c_2.iNCn()) {
            oRsCmRd(false, url, "", notify);
            return;
        }
        send(url, mimeType, params, new HttpCallback2(url, notify));
    }
}
