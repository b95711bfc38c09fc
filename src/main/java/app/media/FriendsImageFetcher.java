/*
 * Downloads a user's profile picture through the Facebook SDK's ImageRequest and ImageDownloader,
 * saves it as a PNG in the app's files directory and reports either the saved path or a failure
 * through the callback chosen by MJSDK.callType. Only the most recent request counts: starting a
 * new one cancels the pending one, and responses to any other request are dropped. The activity
 * field must be set before loadFriendsImage is called, because it supplies the resources, the
 * files directory and the request context.
 */
package app.media;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.CallBackInterfaceForUnity;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.facebook.AccessToken;
import com.facebook.R;
import com.facebook.internal.ImageDownloader;
import com.facebook.internal.ImageRequest;
import com.facebook.internal.ImageResponse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FriendsImageFetcher {

    /**
     * Id passed to the most recent load; the completion callback reads it when naming the saved
     * file.
     */
    public String userId = "";
    public Activity activity = null;
    /**
     * Latest request started and not yet answered; it is cleared when its response arrives.
     */
    public ImageRequest pendingRequest = null;

    /**
     * callType 2 goes to CallBackInterfaceForCocos, 3 goes to the Unity listener if one is
     * registered, and any other value is only logged.
     */
    public static void notifyFriendsImageFailed() {
        if(MJSDK.callType == 2) {
            CallBackInterfaceForCocos.nativeFacebookGetFriendsImageFailed();
        } else if(MJSDK.callType == 3) {
            CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
            if (callbackUnity != null) {
                callbackUnity.onFacebookGetFriendsImageFailedListener();
            } else {
                LogUtil.logError("AdPlugIn.callbackinterfaceforunity == null");
            }
        } else {
            LogUtil.logError("NO CALL TYPE");
        }
    }

    public void loadFriendsImage(String id, boolean allowCachedRedirects) {
        this.userId = id;

        int presetSizeNormal = R.dimen.com_facebook_profilepictureview_preset_size_normal;
        int imageSize = this.activity.getResources().getDimensionPixelSize(presetSizeNormal);
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        String token = "";
        if (accessToken != null){
            token = accessToken.getToken();
        }
        // With no access token no request is sent, failure is reported at once, and pendingRequest
        // is left as it was.
        if (token.isEmpty()) {
            Log.e("FacebookFriendsImageLog",  "getFacebookFriendsImage failed: no access token");
            notifyFriendsImageFailed();
            return;
        }
        // Asks for a square picture at the SDK's normal preset profile-picture size, in pixels.
        ImageRequest.Builder builder = new ImageRequest.Builder(this.activity, ImageRequest.getProfilePictureUri(id, imageSize, imageSize, token));

        builder.setAllowCachedRedirects(allowCachedRedirects);
        builder.setCallerTag(this.activity);
        builder.setCallback(new ImageRequest.Callback() {
            @Override
            public void onCompleted(ImageResponse response) {
                if (response.getRequest() != FriendsImageFetcher.this.pendingRequest) {
                    return; // response to a request that is no longer the latest one
                }
                FriendsImageFetcher.this.pendingRequest = null;
                Bitmap bitmap = response.getBitmap();
                Exception error = response.getError();
                if (error != null) {
                    Log.e("FacebookFriendsImageLog",  "GetFacebookFriendsImageResponse has error:" + error);
                    notifyFriendsImageFailed();
                    return;
                } else if (bitmap == null) {
                    Log.e("FacebookFriendsImageLog",  "GetFacebookFriendsImageResponse getBitmap return null");
                    notifyFriendsImageFailed();
                    return;
                }

                // Example: id 123 gives <files dir>/fb_123.png, and a file already at that path is
                // deleted first.
                String imagePath = FriendsImageFetcher.this.activity.getFilesDir().toString();
                imagePath = imagePath + "/" + "fb_" + FriendsImageFetcher.this.userId + ".png";
                File image = new File(imagePath);
                if (image.exists()) {
                    image.delete();
                }
                try {
                    FileOutputStream outputStream = new FileOutputStream(image);
                    try {
                        // The quality value has no effect on PNG output, which is lossless.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);

                        outputStream.flush();
                    } finally {
                        outputStream.close();
                    }
                    if(MJSDK.callType==2){
            			CallBackInterfaceForCocos.nativeFacebookGetFriendsImageSuccess(imagePath);
            		}else if(MJSDK.callType==3){
            			CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
            			if(callbackUnity!=null){
            				callbackUnity.onFacebookGetFriendsImageSuccessListener(imagePath);
            			}else{
            				LogUtil.logError("AdPlugIn.callbackinterfaceforunity == null");
            			}
            		}else{
            			LogUtil.logError("NO CALL TYPE");
            		}
                    // A picture served through a cached redirect is still reported, then loaded
                    // again with cached redirects off, so one call can report success twice.
                    if (response.isCachedRedirect()) {
                        FriendsImageFetcher.this.loadFriendsImage(FriendsImageFetcher.this.userId, false);
                    }
                } catch (FileNotFoundException exception) {
                    // Failures while opening or writing the file are reported as a failed fetch.
                    exception.printStackTrace();
                    notifyFriendsImageFailed();
                } catch (IOException io) {
                    io.printStackTrace();
                    notifyFriendsImageFailed();
                }

            }
        });

        ImageRequest request  = builder.build();

        // The older request is cancelled and pendingRequest is replaced before the download
        // starts, so the callback's identity check passes only for this request.
        if (this.pendingRequest != null) {
            ImageDownloader.cancelRequest(this.pendingRequest);
        }
        this.pendingRequest = request;
        ImageDownloader.downloadAsync(request);
    }
}
