package app.ads.tasks;

import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.CallBackInterfaceForUnity;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.facebook.ads.bridge.f_2;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;

public class DownloadProgressListener implements OnSuccessListener<FileDownloadTask.TaskSnapshot> {
    public final f_2 storage;
    public final long timestamp;

    public DownloadProgressListener(f_2 fm, long time){
        storage = fm;
        timestamp = time;
    }

    /**
     * Sets pendingVersion to the given timestamp only on success, so pendingVersion always holds
     * the time of the last completed download. A null Unity callback or unknown callType is logged
     * at debug level.
     */
    @Override
    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
        LogUtil.logDebug("downloadGameFile success");
        storage.q = timestamp;
        int callType = MJSDK.callType;
        if (callType == 2) {
            CallBackInterfaceForCocos.nativefirebaseDownloadFileSuccess();
        } else if (callType == 3) {
            CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
            if (callbackUnity != null) {
                callbackUnity.onFirebaseDownloadFileSuccessListener();
            } else {
                LogUtil.logDebug("MJSDK.callbackUnity == null");
            }
        }
        else {
            LogUtil.logDebug("NO CALL TYPE");
        }
    }
}
