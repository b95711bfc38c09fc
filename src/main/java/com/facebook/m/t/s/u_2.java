/*
 * Bridges a game SDK's Java side to native code for leaderboards, event reporting, startup info
 * and HTTP POST uploads. Java entry points gather the value from c_2.gPN() and others, then hand
 * them to native methods. The native side asks Java to POST a body through the shared OkHttp
 * client, and each outcome is reported back through a matching native result method. Leaderboard
 * and user-info results come back through gLBCb and gUICb, which route them to the engine callback
 * picked by MJSDK.callType.
 */
package com.facebook.m.t.s;

import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.CallBackInterfaceForUnity;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import app.ads.tasks.InitTask;
import app.common.Utils;

import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Callback;
import okhttp3.Call;

import org.json.JSONObject;

public class u_2 {
    /**
     * One client is shared by all three POST helpers, so they share its connection pool and
     * dispatcher threads.
     */
    public OkHttpClient httpClient = new OkHttpClient();
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * synchronization.
     */
    public static u_2 instance = new u_2();
    /**
     * Static and shared by instance and static methods alike, so the native calls wrapped in it
     * never run at the same time on different threads.
     */
    public static Lock lock = new ReentrantLock();
    /**
     * The native methods are bound at run time from a loaded native library; calling one before
     * that library is loaded throws UnsatisfiedLinkError.
     */
    public static native void oRsStDPU(Boolean onlyUrl, String request, String response);
    public static native void oRsLB(Boolean isRequest, int callType, String result);
    public static native void nlSOnVO(String uploadInfo);
    public static native void oRsPU(Boolean onlyUrl, String resp);
    public static native void nsMJLBSs(String app_key, String g, int sortType);
    public static native void nsOnVu(String app_key, String g, String venv);
    public static native void nRSTd();

    public static native void ngMJLBB(String saB, String floatStr, int _max_size, int leaderBoardType, String userIdgroup);
    public static native void ngOVs(String app_key,String g, String ids);

    public static u_2 getInstance(){
        return instance;
    }

    /**
     * The ids are joined with commas into a single string because the native method takes one
     * String.
     */
    public void gOVs(String[] ovs) {
        ngOVs(c_2.gPN(),  h_2.tgMDID(), Utils.join(ovs, ","));
    }

    /**
     * The leaderboard type 1 passed here is the same code that gLBCb reads as callType 1, the
     * global leaderboard. The friends variant passes no ids, so it sends an empty group.
     */
    public void gMJGLBd(String[] floatArray, int _max_size){
        String leaderBoard = Utils.join(floatArray, ",");
        ngMJLBB(c_2.gPN(), leaderBoard, _max_size, 1,  "");
    }

    /**
     * Same as the global request, but with leaderboard type 2, which gLBCb maps to the local
     * leaderboard callbacks.
     */
    public void gMJLLBd(String[] floatArray, int _max_size){
        String leaderBoard = Utils.join(floatArray, ",");
        ngMJLBB(c_2.gPN(), leaderBoard, _max_size, 2,  "");
    }

    /**
     * Type 3 is the only leaderboard request that sends user ids, as a comma-joined string in the
     * last argument.
     */
    public void gMJFLBd(String[] floatArray, int _max_size, String[] userIdgroup){
        String leaderBoard = Utils.join(floatArray, ",");
        String ids = Utils.join(userIdgroup, ",");
        ngMJLBB(c_2.gPN(), leaderBoard, _max_size, 3, ids);
    }

    /**
     * The outer switch picks the engine and the inner checks pick the board. For example,
     * MJSDK.callType 3 with callType 2 calls onGetLocalLeaderBoardValues. A callType other than 1,
     * 2 or 3 matches no branch, so the result is dropped without any log.
     */
    public static void gLBCb(int callType, int resultCode, String result){
        // 2: Cocos callbacks, 3: Unity callbacks
        switch (MJSDK.callType){
            case 2:{
                if(1 == callType)     CallBackInterfaceForCocos.nativeGetGlobalLeaderBoardValues(resultCode, result);
                else if(2 == callType)     CallBackInterfaceForCocos.nativeGetLocalLeaderBoardValues(resultCode, result);
                else if(3 == callType)     CallBackInterfaceForCocos.nativeGetFriendsLeaderBoardValues(resultCode, result);
                break;
            }
            case 3:{
                CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                // When no Unity callback is registered, the result is logged as an error and lost
                // rather than queued.
                if(callbackUnity == null) LogUtil.logError("MJSDK.callbackUnity == null");
                else if(1 == callType)     callbackUnity.onGetGlobalLeaderBoardValues(resultCode, result);
                else if(2 == callType)     callbackUnity.onGetLocalLeaderBoardValues(resultCode, result);
                else if(3 == callType)     callbackUnity.onGetFriendsLeaderBoardValues(resultCode, result);
                break;
            }
            default:{
                LogUtil.logError("NO CALL TYPE");
                break;
            }
        }
    }

    /**
     * The native call is made while holding the shared lock, so it cannot interleave with the
     * other locked native calls, such as upload results arriving on HTTP threads.
     */
    public void sMJLBSs(int sortType){
        lock.lock();
        nsMJLBSs(c_2.gPN(), h_2.tgMDID(), sortType);
        lock.unlock();
    }

    /**
     * Builds a JSON object with the connection type, an id, the platform and the device model, and
     * passes it to native code once. The startup task then runs on a new thread.
     */
    public void initSet(){
        String uploadInfo = "";
        try {
            JSONObject topRoot = new JSONObject();
            String mNetworkType = c_2.getNC();
            // If c_2.getNC() returns an empty string, the value from c_2.getLC() is stored
            // instead.
            if(mNetworkType.isEmpty()){
                mNetworkType = c_2.getLC();
            }
            topRoot.put("U_CT", mNetworkType);
            topRoot.put("U_MJV", f_2.gDID());
            topRoot.put("U_PL", "android");
            topRoot.put("U_DM", android.os.Build.MODEL);
            // If any step above throws, uploadInfo stays empty, so the native upload is skipped.
            uploadInfo = topRoot.toString();
        }catch (Exception e){
            e.printStackTrace();
        }

        if(!uploadInfo.isEmpty())nlSOnVO(uploadInfo);
        // This runs even when building the JSON failed, so the task does not depend on nlSOnVO
        // having been called.
        new Thread(new InitTask(this)).start();
    }

    public static void sOVs(String event){
        lock.lock();
        nsOnVu(c_2.gPN(), h_2.tgMDID(), event);
        lock.unlock();
    }

    /**
     * Every path reports to oRsStDPU exactly once and always passes the original params back. A
     * success passes true with the body; a failure passes false with an empty response.
     */
    public static void stDPUl(String url, String mimeType, String params){
        // When c_2.iNCn() returns 0, no request is sent and the failure is reported at once on the
        // calling thread.
        if(0 == c_2.iNCn()) {
            lock.lock();
            oRsStDPU(false, params, "");
            lock.unlock();
            return;
        }

        // OkHttp's parse returns null for a malformed type string, and the body is then created
        // with no content type.
        MediaType mediaType = MediaType.parse(mimeType);
        RequestBody body = RequestBody.create(mediaType, params);

        Request.Builder builder = new Request.Builder();
        builder.post(body);
        builder.url(url);
        Request request = builder.build();
        Call call = u_2.getInstance().httpClient.newCall(request);
        // The call is asynchronous, so both callbacks run on an OkHttp dispatcher thread. That is
        // why the native calls inside them take the shared lock.
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.logError("request1 onFailure:" + e.getMessage());
                try {
                    // The request body is reported back on failure so the native side knows which
                    // upload did not go through (the params it was built from).
                    String request_content = params;
                    lock.lock();
                    oRsStDPU(false, request_content, "");
                    lock.unlock();
                }catch (Exception e1){
                    e1.printStackTrace();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.logDebug("request1 onResponse:" + response.code());
                try {
                    String request_content = params;
                    // Only exactly 200 counts as success, so other 2xx codes such as 204 go down
                    // the failure path.
                    if (200 == response.code() && response.body() != null){
                        // string() reads the whole body and closes it, so the success branch needs
                        // no explicit close.
                        String resp = response.body().string();
                        lock.lock();
                        oRsStDPU(true, request_content, resp);
                        lock.unlock();
                    } else {
                        // Closing an unread body releases the connection back to the shared
                        // client's pool.
                        if (response.body() != null) response.body().close();
                        lock.lock();
                        oRsStDPU(false, request_content, "");
                        lock.unlock();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    lock.lock();
                    oRsStDPU(false, params, "");
                    lock.unlock();
                }
            }
        });
    }

    /**
     * callType is captured by the callback and echoed to oRsLB, so native code can tell which
     * leaderboard request a result belongs to.
     */
    public static void rqLB(final int callType, String url, String mimeType, String params){
        if(0 == c_2.iNCn()) {
            oRsLB( false, callType, "");
            return;
        }

        MediaType mediaType = MediaType.parse(mimeType);
        RequestBody body = RequestBody.create(mediaType, params);

        Request.Builder builder = new Request.Builder();
        builder.post(body);
        builder.url(url);
        Request request = builder.build();
        Call call = getInstance().httpClient.newCall(request);
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.logError("request onFailure:" + e.getMessage());
                oRsLB( false, callType, "");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.logDebug("request onResponse:" + response.code());
                if (200 == response.code() && response.body() != null) oRsLB( true, callType, response.body().string());
                else { if (response.body() != null) response.body().close(); oRsLB(false, callType, ""); }
            }
        });
    }

    /**
     * Follows the same send-and-report pattern as rqLB, but the result carries only a success flag
     * and the body, not the request.
     */
    public static void rstPUl(String url, String mimeType, String params){
        if(0 == c_2.iNCn()) {
            oRsPU(false, "");
            return;
        }

        MediaType mediaType = MediaType.parse(mimeType);
        RequestBody body = RequestBody.create(mediaType, params);

        Request.Builder builder = new Request.Builder();
        builder.post(body);
        builder.url(url);
        Request request = builder.build();
        Call call = getInstance().httpClient.newCall(request);
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.logError("request onFailure:" + e.getMessage());
                oRsPU(false,  "");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.logDebug("request onResponse:" + response.code());
                if (200 == response.code() && response.body() != null) oRsPU( true, response.body().string());
                else { if (response.body() != null) response.body().close(); oRsPU(false, ""); }
            }
        });
    }

    /**
     * Same engine routing as gLBCb, but with one user-info callback per engine and no sub-type. An
     * unknown MJSDK.callType is logged, and the result is not delivered.
     */
    public static void gUICb(int resultCode, String result){
        // 2: Cocos callbacks, 3: Unity callbacks
        switch (MJSDK.callType){
            case 2:{
                CallBackInterfaceForCocos.nativeGetUserinfoValues(resultCode, result);
                break;
            }
            case 3:{
                CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                if(callbackUnity == null) LogUtil.logError("MJSDK.callbackUnity == null");
                else callbackUnity.onGetUserinfoVaules(resultCode, result);
                break;
            }
            default:{
                LogUtil.logError("NO CALL TYPE");
                break;
            }
        }

    }
}
