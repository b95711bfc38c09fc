/*
 * Connects a game engine to Android platform services and to the Facebook, Google Sign-In and Play
 * Games, Play review, MoPub, Yandex and ThinkingData SDKs, alongside a block of native methods
 * bound to a bundled library. The engine and native code reach it through the single instance held
 * in u_2 and returned by getInstance(), or through static methods, and most calls act on
 * MJSDK.currentActivity. Activity and permission results come back through oMJAR, oGCAR and
 * oMJRPR, which send request codes 101, 103, 104, 106 and 9001 to their handlers. Outcomes go to
 * the engine through the Cocos callbacks when MJSDK.callType is 2, or the Unity callback when it
 * is 3. Instance fields carry state between steps: the Facebook and Google user ids, the arguments
 * of a share waiting for storage permission, the crop output path and the local video player.
 * Start-up runs through ia, which starts loading SharedPrefsCache and then retries
 * passKeysWhenReady every second until the cache reports loaded.
 */
package com.facebook.m.t.s;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Display;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.calratec.sdk.R;
import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.CallBackInterfaceForUnity;
import com.calratec.sdk.base.MJSDK;
import com.facebook.adcallback.e_2;
import com.calratec.sdk.notify.BtComRec;
import com.calratec.sdk.notify.NotificationUtil;
import com.calratec.sdk.notify.NotifyObject;
import com.calratec.sdk.utils.LogUtil;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.CallbackManager;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.FacebookSdk;
import com.facebook.GraphResponse;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.mopub.common.MoPub;
import com.mopub.common.privacy.PersonalInfoManager;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import app.ads.tasks.AdReadyPollThread;
import app.ads.tasks.AdvertisingIdThread;
import app.billing.AppSetIdListener;
import com.google.android.gms.appset.AppSet;
import app.ads.tasks.AssetCopyRunnable;
import app.ads.tasks.ClipboardCopyRunnable;
import app.ads.tasks.AccessTokenRefreshRunnable;
import app.ads.tasks.FacebookFriendsCallback;
import app.ads.tasks.FacebookLoginCallback;
import app.ads.tasks.FacebookFriendsLoginCallback;
import app.ads.tasks.FacebookPermissionCallback;
import app.ads.tasks.FacebookShareCallback;
import app.ads.tasks.FacebookInviteCallback;
import app.ads.tasks.GoogleLogoutListener;
import app.ads.tasks.MediaPrepareListener;
import app.ads.tasks.NetTimeSyncThread;
import app.ads.tasks.NetworkTimeSyncThread;
import app.ads.tasks.PingUrlThread;
import app.ads.tasks.GaldeliaInitRunnable;
import app.ads.tasks.DialogRetryClickListener;
import app.ads.tasks.StoragePermissionClickListener;
import app.ads.tasks.AuthRefreshRunnable;
import app.sdk.core.games.AchievementsIntentFailureListener;
import app.sdk.core.games.AchievementsIntentSuccessListener;
import app.intent.GameCenterManager;
import app.intent.IncrementAchievementRunnable;
import app.intent.SubmitScoreRunnable;
import app.intent.UnlockAchievementRunnable;
import app.media.FriendsImageFetcher;
import app.media.VideoPlayerActivity;
import app.common.SharedPrefsCache;
import app.common.Utils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class h_2
{
    /**
     * Created during class initialization, before the static block below runs; getInstance()
     * returns it, and the static helpers reach instance state only through it.
     */
    public static h_2 u_2 = new h_2();
    /**
     * Both time fields start at 0 and are returned as they are by getRNtUTS() and getNtUTS().
     */
    public long runningNetTime = 0L;
    public long netTime = 0L;
    public int netTimeTicks = 0;
    /**
     * Written by setNC, and read by both getNC and getNtC, which return the same value; it starts
     * empty.
     */
    public String notifyContent = "";
    /**
     * Set to 1 by fetchCountry when a fetch succeeds, and to 0 once ten fetches in a row have
     * failed.
     */
    public long countryState = -1L; // default, not check
    /**
     * Failure counter for the country fetch, kept across calls and never reset. Once it reaches
     * 10, any later fetch gets a single try and then sets countryState to 0.
     */
    public short countryFetchFailures = 0;
    /**
     * Retry counter shared by every sAII download thread and never reset, so the retry budget is
     * spent across all calls together, not per call.
     */
    public int infoFetchRetries = 0;
    /**
     * Facebook user id. Set by requestFacebookProfile() and iFAlL(), cleared by MJLtFb(); gFBUGFd() needs it to be
     * non-empty.
     */
    public String facebookUserId = "";
    /**
     * Facebook display name. Only requestFacebookProfile() sets it, so it stays empty after iFAlL() alone.
     */
    public String facebookUserName = "";
    /**
     * Google id and name are static: refreshGoogleAccount() and handleGoogleSignInResult set them, and MJLtGg() clears them.
     */
    public static String googleUserId = "";
    public static String googleUserName = "";
    /**
     * Created only by iFbAGN when Facebook is in use and null otherwise; oMJAR checks for null
     * before forwarding results. Every Facebook login, share, invite and permission callback here
     * is registered on it.
     */
    public CallbackManager callbackManager;
    /**
     * Set when a share throws and read in onPermissionResult when the result for request 101 arrives;
     * reset to 0 after the share is run again.
     */
    public int pendingShareType = 0; //0=none 1=share with store link 2=share
    /**
     * The four arguments of the share that last failed. Each new failure overwrites all of them,
     * and onPermissionResult reads them to run that share again.
     */
    public String pendingShareText = "";
    public String pendingShareImagePath = "";
    public String pendingShareAppId = "";
    public String pendingShareFileName = "";
    /**
     * Crop output path, set by startCrop and read when result 104 arrives. If no crop was started it
     * is null, and the exception that follows is caught in oMJAR.
     */
    public String cropOutputPath;
    /**
     * Owned here: itLlV releases any earlier player before making a new one, and gPr returns this
     * same reference to callers.
     */
    public MediaPlayer videoPlayer = null;
    /**
     * Read by iScLV and checked by swLV; in this class only setVideoReady writes it.
     */
    public boolean videoReady = false;
    /**
     * Stored by itLlV and sent by swLV as the videowidth and videoheight extras of the player
     * activity.
     */
    public int videoWidth;
    public int videoHeight;

    /**
     * Runs during class initialization, after u_2 has been created. The natives below are bound to
     * this library, so if loading fails the class cannot be initialized and none of its members
     * can be used.
     */
    static
    {
        System.loadLibrary("helloWd");
    }

    /**
     * Native methods have no Java body; each call goes to the library loaded above, and a call
     * that the library does not provide throws UnsatisfiedLinkError.
     */
    public static native void a(Context context, String initKey, String sdkKey, String sdkConfig);

    public static native void aAbICAS();

    public static native void coCPL(int level);

    public static native String gFNsL();

    public static native int gSAs();

    public static native void nCkFiT(String value);

    public static native boolean nFCBIPFS(String response);

    public static native void nFRNUT(long time, String deviceId, String retryPath);

    public static native void nIOs(String sdkKey, String sdkConfig);

    public static native void nISDE();

    public static native void nSAII(int index, String info);

    public static native void nSLE(String packageName);

    public static native void nSPSE(int count);

    public static native void nSPSE1(int count);

    public static native void nTjDLE(String data);

    public static native void nativeTestClick(long time);

    public static native void oBC();

    public static native boolean oBF();

    public static native void oBL();

    public static native void oBL(int n);

    public static native void oIC();

    public static native void oID();

    public static native void oIS();

    public static native void oRVCk();

    public static native void oRVCs();

    public static native void oRVCs(boolean rewarded);

    public static native void oRVStd();

    public static native void sACRE(String key, String value, String extra);

    public static native void sMIDTF();

    public static native void sRAR(String id);

    public static native void sRAR(String json, long delay);

    public static native void sTGUIA(String userInfo);

    public static native void sTGUASD(String appSetId, int scope);

    public static native String sdSCPL();

    public static native String gEtDeTeSFRV();

    public static native String getNCMx();

    public static native int ckNITjFi();

    public static native String gtMnTSkTa();

    public static native String gtUMnTSTs();

    public static native void neCaHan(int type, String threadName, String trace, String causeTrace);

    public static native void neLgOtPt(String tag, String message);

    public static native void nOAAityRm(String activityName, int state);

    public static native void nOAEt();

    public static native String nGUSIo();

    public static native String ngetArRlt();

    public static native double ngetAsDcEp(int kind, int index);

    public static native String ngetAsDyRee(int kind);

    public static native String ngetBiDid();

    public static native int ngetCLV();

    public static native String ngetCmgnmXds();

    public static native double ngetFsLddAPe(int iap);

    public static native int ngetPraSae();

    public static native void sFeRCFFRl(boolean enabled);

    public static native void setAWSMa(String key, int value);

    /**
     * The natives from here on are instance methods, so they need a receiver such as the shared
     * instance from getInstance().
     */
    public native void MJSFB(String value);

    public native void heVPEil(String value);

    public native void iUMLpPtr();

    public native void iiAsFSk();

    public native int isTestTmp();

    public native void oNIt(Intent intent);

    public native void onAppExit();

    public native void onLowMemory();

    public native void onPause();

    public native void onResume();

    public native void onTrimMemory(int level);

    public native void rfNTm();

    public native int sdShArDg();

    /**
     * True once the SDK side is up: the preference cache that the native calls wait for has loaded.
     */
    public boolean gsLdLbS()
    {
        return SharedPrefsCache.getInstance().loaded;
    }

    public void exitApp()
    {
        // Ends the whole process at once: no activity lifecycle callbacks or pending work run, so
        // anything not yet saved is lost.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Total size in bytes of the file system that holds the app's internal files directory; it
     * needs a current activity.
     */
    public long gtTDk()
    {
        return new android.os.StatFs(MJSDK.currentActivity.getFilesDir().getPath()).getTotalBytes();
    }

    /**
     * Bytes free to the app on the same file system that gtTDk measures, as StatFs reports them.
     */
    public long gtADk()
    {
        return new android.os.StatFs(MJSDK.currentActivity.getFilesDir().getPath()).getAvailableBytes();
    }

    /**
     * Absolute path of the app's private files directory, the same directory whose file system
     * gtTDk and gtADk measure.
     */
    public String GInPth()
    {
        return MJSDK.currentActivity.getFilesDir().toString();
    }

    public void MJDZn()
    {
        try
        {
            // The app deep link is tried first. When no installed app handles it, startActivity
            // throws ActivityNotFoundException and the catch opens the web page in a browser
            // instead. The fallback call sits outside the try, so a failure there reaches the
            // caller.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/YOUR_PAGE_ID"));

            MJSDK.currentActivity.startActivity(intent);
        }
        catch (Exception e)
        {
            MJSDK.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/examplestudio")));
        }
    }

    /**
     * Same two-step open as MJDZn, but built from the arguments: pageId goes into the app deep
     * link, and pageName into the web address used when no app takes the first intent.
     */
    public void MJFB(String pageName, String pageId)
    {
        try
        {
            Uri uri = Uri.parse("fb://page/" + pageId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            MJSDK.currentActivity.startActivity(intent);
        }
        catch (Exception e)
        {
            Uri uri = Uri.parse("https://www.facebook.com/" + pageName);

            MJSDK.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    public void MJGTSe()
    {
        if (Build.VERSION.SDK_INT >= 1)
        {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);

            MJSDK.currentActivity.startActivity(intent);
        }
        else
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);

                MJSDK.currentActivity.startActivity(intent);
            }
        }
    }

    public void MJHaT()
    {
        try
        {
            Activity activity = MJSDK.currentActivity;

            Window window = activity.getWindow();
            View decorView = window.getDecorView();

            if (decorView != null)
            {
                // FLAG_IGNORE_VIEW_SETTING makes the feedback fire even when the decor view has
                // haptic feedback turned off. A missing activity or window ends in the catch and
                // is only printed.
                decorView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
                        HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public int MJIPAG()
    {
        return 1;
    }

    /**
     * Returns 1 when RECORD_AUDIO is granted and 0 otherwise; MJRqMP is the method that asks for
     * it.
     */
    public int MJIHMP()
    {
        Activity activity = MJSDK.currentActivity;

        int hasPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);

        if (hasPermission == PackageManager.PERMISSION_GRANTED)
        {
            return 1;
        }

        return 0;
    }

    /**
     * Returns 1 when notifications are allowed and 0 when they are blocked. Below KitKat no check
     * is made and 1 is returned. From KitKat to 7.1 a failed reflective lookup gives 0, while from
     * 8.0 a failed lookup falls through to 1.
     */
    public int MJINcaE()
    {
        Activity activity = MJSDK.currentActivity;

        androidx.core.app.NotificationManagerCompat.from(activity).areNotificationsEnabled();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            {
                // Before Android 8.0 the notification state is read through AppOpsManager
                Context context = MJSDK.currentActivity;

                // checkOpNoThrow returns 0 for MODE_ALLOWED, so any other mode counts as blocked.
                // An allowed result leaves this branch and reaches the final return of 1.
                AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                ApplicationInfo appInfo = context.getApplicationInfo();
                String pkg = context.getApplicationContext().getPackageName();
                int uid = appInfo.uid;

                try
                {
                    Class<?> appOpsClazz = Class.forName(AppOpsManager.class.getName());
                    Method checkOpNoThrow = appOpsClazz.getMethod("checkOpNoThrow", int.class, int.class, String.class);
                    // OP_POST_NOTIFICATION is a static field, so the argument passed to get is
                    // ignored.
                    int opPostNotification = (Integer) appOpsClazz.getDeclaredField("OP_POST_NOTIFICATION").get(Integer.class);

                    if ((Integer) checkOpNoThrow.invoke(appOps, opPostNotification, uid, pkg) != 0)
                    {
                        return 0;
                    }
                }
                catch (Exception e)
                {
                    return 0;
                }
            }
            else
            {
                // From Android 8.0 the hidden notification service is queried
                Context context = MJSDK.currentActivity;

                ApplicationInfo appInfo = context.getApplicationInfo();
                String pkg = context.getApplicationContext().getPackageName();
                int uid = appInfo.uid;

                try
                {
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService
                            (Context.NOTIFICATION_SERVICE);
                    Class<?> notificationManagerClazz = notificationManager.getClass();
                    // getService and areNotificationsEnabledForPackage are not public, so
                    // setAccessible is needed. If either one is missing, the exception is
                    // swallowed and the method returns 1.
                    Method getService = notificationManagerClazz.getDeclaredMethod("getService");
                    getService.setAccessible(true);
                    Object iNotificationManager = getService.invoke(notificationManager);
                    Class<?> iNotificationManagerClazz = iNotificationManager.getClass();
                    Method areNotificationsEnabledForPackage = iNotificationManagerClazz.getDeclaredMethod
                            ("areNotificationsEnabledForPackage", String.class, int.class);

                    areNotificationsEnabledForPackage.setAccessible(true);
                    boolean on = (boolean) areNotificationsEnabledForPackage.invoke(iNotificationManager, pkg, uid);

                    return on ? 1 : 0;
                }
                catch (Exception e)
                {
                }
            }
        }

        return 1;
    }

    /**
     * Same check as MJIHMP, but for CAMERA; MJRqCa asks for this permission.
     */
    public int MJIPCG()
    {
        Activity activity = MJSDK.currentActivity;

        int hasPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);

        return hasPermission == PackageManager.PERMISSION_GRANTED ? 1 : 0;
    }

    /**
     * permission is a full manifest name such as android.permission.CAMERA. A name the app does
     * not hold, including an unknown one, is not granted, so the result is 0.
     */
    public int MJIPG(String permission)
    {
        Activity activity = MJSDK.currentActivity;

        int hasPermission = ContextCompat.checkSelfPermission(activity, permission);

        return hasPermission == PackageManager.PERMISSION_GRANTED ? 1 : 0;
    }

    public void MJIg(String name)
    {
        try
        {
            // name is appended unescaped to both the app link and the web address. The catch takes
            // the web path only when no app handles the app link.
            Uri uri = Uri.parse("instagram://user?username=" + name);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            MJSDK.currentActivity.startActivity(intent);
        }
        catch (Exception e)
        {
            Uri uri = Uri.parse("https://www.instagram.com/" + name);

            MJSDK.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    public void MJOLk(String linkId)
    {
        // There is no fallback here: if nothing handles the link, ActivityNotFoundException goes
        // to the caller.
        Uri uri = Uri.parse("http://onelink.to/" + linkId);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        MJSDK.currentActivity.startActivity(intent);
    }

    public final void showRateApp(String rateAppId)
    {
        try
        {
            // Any exception from c_2.MJOpSo is caught and printed, so the caller never sees a
            // failure; sRaAp reaches this method.
            c_2.MJOpSo(rateAppId);
        }
        catch (Exception e)
        {
            System.out.println("Exception: showRateApp?? ");
            e.printStackTrace();
        }
    }

    /**
     * url is parsed without checks, so an empty or malformed string still builds an intent. When
     * no activity matches it, startActivity throws to the caller.
     */
    public void MJOnU(String url)
    {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        MJSDK.currentActivity.startActivity(intent);
    }

    public void MJRqCa()
    {
        // Goes through requestPermission, so the result arrives with request code 105 and no
        // follow-up step runs.
        requestPermission(Manifest.permission.CAMERA);
    }

    public void MJRqES()
    {
        // On Android 10 and later this returns without asking. There, share and shareWithStoreLink
        // save their image through saveToMediaStore.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
        {
            Activity activity = MJSDK.currentActivity;

            int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (permission != PackageManager.PERMISSION_GRANTED)
            {
                // Request code 101 is the one onPermissionResult handles to run a failed share again
                // once the permission is granted.
                ActivityCompat.requestPermissions(MJSDK.currentActivity, new String[]{android.Manifest.permission
                        .WRITE_EXTERNAL_STORAGE}, 101);
            }
        }
    }

    public void MJRqMP()
    {
        Activity activity = MJSDK.currentActivity;

        int hasPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);

        if (hasPermission != PackageManager.PERMISSION_GRANTED)
        {
            // Request code 100; onPermissionResult acts only on 101, so this result starts nothing
            // there.
            ActivityCompat.requestPermissions(MJSDK.currentActivity, new String[]{Manifest.permission.RECORD_AUDIO},
                    100);
        }
    }

    /**
     * Accepts any permission name. An already granted permission leads to no request; otherwise a
     * request goes out with code 105.
     */
    public void MJRqP(String perString)
    {
        requestPermission(perString);
    }

    public void MJRqAm()
    {
    }

    public void MJIvFb(String previewURL, String previewImage)
    {
        // Runs only when MJSDK.getIsUseF() and e_2.getIsFIS() both return true; otherwise nothing
        // happens and no failure is sent to the engine.
        if (MJSDK.getIsUseF() && e_2.getIsFIS())
        {
            AppInviteContent.Builder builder = new AppInviteContent.Builder();
            builder.setApplinkUrl(previewURL);

            // previewImage must not be null. An empty string leaves the preview image unset.
            if (!previewImage.isEmpty())
            {
                builder.setPreviewImageUrl(previewImage);
            }

            AppInviteContent content = builder.build();

            FacebookDialogBase appInviteDialog = new com.facebook.share.widget.AppInviteDialog(MJSDK.currentActivity);
            com.facebook.share.widget.AppInviteDialog.show(MJSDK.currentActivity, content);
            appInviteDialog.registerCallback(this.callbackManager, new FacebookInviteCallback(this));
        }
    }

    public void MJLgFb()
    {
        if (MJSDK.getIsUseF() && e_2.getIsFIS())
        {
            f_2.getInstance().setSnTe(1);

            AccessToken accessToken = AccessToken.getCurrentAccessToken();

            // When a token already exists, only an error is logged and the engine gets no callback
            // from here; iFAlL is the method that reports an existing token.
            if (accessToken == null)
            {
                com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(MJSDK.currentActivity, Arrays.asList("public_profile"));

                // The callback is registered after the login starts. Its result still arrives
                // because oMJAR forwards every activity result to callbackManager.
                com.facebook.login.LoginManager.getInstance().registerCallback(this.callbackManager, new FacebookLoginCallback(this));
            }
            else
            {
                LogUtil.logError("loginFacebook: already login");
            }
        }
    }

    public void MJLgFbWFd()
    {
        if (MJSDK.getIsUseF() && e_2.getIsFIS())
        {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();

            if (accessToken == null)
            {
                // Also asks for user_friends, which the /friends Graph request in gFBUGFd needs.
                // Unlike MJLgFb, this path does not call f_2.setSnTe.
                com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(MJSDK.currentActivity, Arrays.asList("public_profile", "user_friends"));

                com.facebook.login.LoginManager.getInstance().registerCallback(this.callbackManager, new FacebookFriendsLoginCallback(this));
            }
            else
            {
                LogUtil.logError("loginFacebookWithFriends: already login");
            }
        }
    }

    public void MJLgGg()
    {
        f_2.getInstance().setSnTe(3);

        // An account that already holds every scope is reported as a success at once, with no
        // sign-in screen shown.
        int refreshGoogleAccount = refreshGoogleAccount();
        if (refreshGoogleAccount > 0)
        {
            LogUtil.logError("loginGoogle: already login");
            notifyGoogleLoginSuccess();
        }
        else
        {
            // These options must match those in refreshGoogleAccount() and MJLtGg(), or the scope check in refreshGoogleAccount() will
            // not match what sign-in asked for.
            GoogleSignInOptions.Builder options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
            options.c();
            options.b();
            options.d();
            GoogleSignInOptions gso = options.build();

            Intent signInIntent = GoogleSignIn.getClient(MJSDK.currentActivity, gso).getSignInIntent();

            // Request code 106 goes through oMJAR to handleGoogleSignInResult, which stores the account and tells
            // the engine.
            MJSDK.currentActivity.startActivityForResult(signInIntent, 106);
        }
    }

    public void MJLtFb()
    {
        if (MJSDK.getIsUseF() && e_2.getIsFIS())
        {
            f_2.getInstance().setSnTe(2);

            AccessToken accessToken = AccessToken.getCurrentAccessToken();

            if (accessToken != null)
            {
                com.facebook.login.LoginManager.getInstance().logOut();
            }
            else
            {
                LogUtil.logError("logoutFacebook: already logout");
            }
        }
        // The stored ids are cleared even when Facebook is off or no one was logged in, so gFbUId
        // and gFbUNa return empty strings afterwards.
        facebookUserId = "";
        facebookUserName = "";
    }

    public void MJLtGg()
    {
        f_2.getInstance().setSnTe(2);

        // Built the same way as in MJLgGg and refreshGoogleAccount, so the client signs out with
        // the same configuration it signed in with.
        GoogleSignInOptions.Builder options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        options.c();
        options.b();
        options.d();
        GoogleSignInOptions gso = options.build();

        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(MJSDK.currentActivity, gso);

        googleSignInClient.signOut().addOnCompleteListener(MJSDK.currentActivity, new GoogleLogoutListener(this));

        // The cached names are cleared at once, before signOut completes; GoogleLogoutListener
        // receives the completion later.
        googleUserId = "";
        googleUserName = "";
    }

    public void rqPshPs()
    {
        if (MJSDK.getIsUseF() && e_2.getIsFIS())
        {
            // The outcome reaches FacebookPermissionCallback through callbackManager once oMJAR
            // forwards the login result. No existing token is checked first.
            com.facebook.login.LoginManager.getInstance().logInWithPublishPermissions(MJSDK.currentActivity, Arrays.asList("publish_actions"));
            com.facebook.login.LoginManager.getInstance().registerCallback(this.callbackManager, new FacebookPermissionCallback(this));
        }
    }

    public void MJSaFb(String url, String title, String desc)
    {
        if (MJSDK.getIsUseF() && e_2.getIsFIS())
        {
            ShareLinkContent.Builder build = new ShareLinkContent.Builder();
            build.setContentUrl(Uri.parse(url));
            build.setContentTitle(title);
            build.setContentDescription(desc);

            ShareLinkContent linkContent = build.build();

            FacebookDialogBase shareDialog = new com.facebook.share.widget.ShareDialog(MJSDK.currentActivity);
            shareDialog.registerCallback(this.callbackManager, new FacebookShareCallback(this));

            // The callback is registered before canShow is checked. When the dialog cannot show,
            // nothing opens and no failure is sent.
            if (com.facebook.share.widget.ShareDialog.canShow(ShareLinkContent.class))
            {
                shareDialog.show(linkContent);
            }
        }
    }

    public void MJStNca(int type, int dayOffset, int hour, int minute, String title, String content)
    {
        // A single title and content are wrapped into one-element arrays, which meets the
        // equal-length rule in scheduleNotification.
        scheduleNotification(type, dayOffset, hour, minute, new String[]{title}, new String[]{content});
    }

    /**
     * The arrays go straight to scheduleNotification, which rejects a null, empty or
     * unequal-length pair with only a log entry.
     */
    public void MJStNcaN(int type, int dayOffset, int hour, int minute, String[] titleArray, String[] contentArray)
    {
        scheduleNotification(type, dayOffset, hour, minute, titleArray, contentArray);
    }

    /**
     * Schedules a notification after the given days, hours and minutes.
     * When repeatMode is -1 the notification is also saved to the alarm file as repeating.
     */
    public void MJStNcaWk(int type, int repeatMode, int hour, int minute, String[] titleArray, String[] contentArray, int days)
    {
        try
        {
            if (null != titleArray && null != contentArray && titleArray.length > 0 && contentArray.length > 0 && titleArray.length == contentArray.length)
            {
                scheduleNotification(type, days, hour, minute, titleArray, contentArray);

                if (-1 == repeatMode)
                {
                    // The saved time is now plus the hours, minutes and days. For example, hour 9,
                    // minute 30 and days 2 give 32,400,000 + 1,800,000 + 172,800,000 = 207,000,000
                    // ms ahead. When days is -1 or less, scheduleNotification has already saved a
                    // repeating entry with false, and this call adds one with true.
                    NotificationUtil.saveToAlarmFile(MJSDK.currentActivity, type,
                            (long) (hour * 60.0F * 60.0F * 1000.0F) + (long) (minute * 60.0F * 1000.0F)
                                    + (long) (days * 24.0F * 60.0F * 60.0F * 1000.0F) + System.currentTimeMillis(),
                            MJSDK.getNotifyIcon(), titleArray, contentArray, true);
                }
            }
            else
            {
                LogUtil.logError("start notification faield. augument error");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void MJTt(String twitterName)
    {
        try
        {
            // twitterName goes unchanged into both the app link and the web fallback. The catch
            // covers only the first startActivity.
            Uri uri = Uri.parse("twitter://user?screen_name=" + twitterName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            MJSDK.currentActivity.startActivity(intent);
        }
        catch (Exception e)
        {
            Uri uri = Uri.parse("https://twitter.com/" + twitterName);

            MJSDK.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * duration is in milliseconds. A missing service, a missing activity or a SecurityException
     * from lacking the VIBRATE permission is caught and printed.
     */
    public void MJVba(long duration)
    {
        try
        {
            Vibrator vibrator = (Vibrator) MJSDK.currentActivity.getSystemService(Context.VIBRATOR_SERVICE);

            if (vibrator != null)
            {
                vibrator.vibrate(duration);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when there is no current activity or the package lookup fails; otherwise it
     * returns the manifest versionCode.
     */
    public int MJgVe()
    {
        int versionCode = 0;
        Activity act = MJSDK.currentActivity;

        if (act != null)
        {
            try
            {
                PackageManager manager = act.getPackageManager();
                PackageInfo info = manager.getPackageInfo(MJSDK.currentActivity.getPackageName(), 0);
                versionCode = info.versionCode;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return versionCode;
    }

    /**
     * Same lookup as MJgVe, but for versionName, and an empty string on failure; gAVN does the
     * same as a static method.
     */
    public String MJgVeN()
    {
        String versionName = "";
        Activity act = MJSDK.currentActivity;

        if (act != null)
        {
            try
            {
                PackageManager manager = act.getPackageManager();
                PackageInfo info = manager.getPackageInfo(MJSDK.currentActivity.getPackageName(), 0);
                versionName = info.versionName;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return versionName;
    }

    /**
     * Takes the time in milliseconds on a new thread and passes it to nativeTestClick, so the
     * native call never runs on the caller's thread.
     */
    public void TestClick()
    {

        new Thread()
        {
            @Override
            public void run()
            {
                long now = System.currentTimeMillis();
                LogUtil.logDebug("xxxxxdate android:" + now);
                h_2.nativeTestClick(now);
            }
        }.start();

    }

    /**
     * Two independent reflective steps, each catching its own failure, so the second still runs
     * when the first class is absent. The second step gets the current ActivityThread object and
     * sets a private boolean field on it.
     */
    public void cAPDg()
    {
        try
        {
            Class.forName("android.content.pm.PackageParser$Package")
                    .getDeclaredConstructor(new Class[]{String.class})
                    .setAccessible(true);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        try
        {
            Class<?> cls2 = Class.forName("android.app.ActivityThread");
            Method declaredMethod2 = cls2.getDeclaredMethod("currentActivityThread");
            declaredMethod2.setAccessible(true);
            Object invoke = declaredMethod2.invoke(null);

            Field declaredField = cls2.getDeclaredField("mHiddenApiWarningShown");
            declaredField.setAccessible(true);
            declaredField.setBoolean(invoke, true);
        }
        catch (Exception e2)
        {
            e2.printStackTrace();
        }
    }

    public void cFFATSDC(String fileName, String outFilePath)
    {
        if (MJSDK.currentActivity != null)
        {
            try
            {
                InputStream in;
                FileOutputStream out;
                File outFile = new File(outFilePath);
                // Copies only when the destination is missing, in chunks of 1024 bytes. When the
                // file already exists, AssetCopyRunnable is posted to the UI thread with the same
                // two names instead.
                if (!outFile.exists())
                {
                    in = MJSDK.currentActivity.getAssets().open(fileName);
                    out = null;

                    try
                    {
                        out = new FileOutputStream(outFile);
                        byte[] buffer = new byte[1024];
                        int read;
                        while ((read = in.read(buffer)) != -1)
                        {
                            out.write(buffer, 0, read);
                        }

                        out.flush();
                    }
                    finally
                    {
                        // in is always open at this point, but out stays null if its constructor
                        // threw, which is why it is checked before closing.
                        in.close();
                        if (out != null)
                        {
                            out.close();
                        }
                    }
                    return;
                }

                MJSDK.currentActivity.runOnUiThread(new AssetCopyRunnable(this, outFilePath, fileName));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public void ccANca()
    {
        NotificationUtil.clearAllNotifyMsg(MJSDK.currentActivity);
    }

    public void ccNcaBI(int notifyId)
    {
        NotificationUtil.clearAlarmTimerById(notifyId, MJSDK.currentActivity);
    }

    /**
     * Copies all of source into dest through file channels: dest is truncated when opened,
     * inChannel.size() bytes are transferred starting at position 0, and both channels close on
     * exit. Any failure, such as a missing source, returns false.
     */
    public boolean cpFUFC(File source, File dest)
    {
        try (FileChannel inChannel = new FileInputStream(source).getChannel();
             FileChannel outChannel = new FileOutputStream(dest).getChannel())
        {
            outChannel.transferFrom(inChannel, 0, inChannel.size());

            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The clipboard work is posted to the UI thread through ClipboardCopyRunnable, so the method
     * returns before the copy happens.
     */
    public void cpTCbd(String text)
    {
        MJSDK.currentActivity.runOnUiThread(new ClipboardCopyRunnable(this, text));
    }

    /**
     * Returns 1 and refreshes googleUserId and googleUserName only when a last signed-in account
     * exists and already holds every scope of the options built here. Otherwise it returns 0 and
     * leaves the cached names unchanged.
     */
    public final int refreshGoogleAccount()
    {
        GoogleSignInOptions.Builder options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        options.c();
        options.b();
        options.d();
        GoogleSignInOptions gso = options.build();

        GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(MJSDK.currentActivity);

        if (acct != null && GoogleSignIn.hasPermissions(acct, gso.getScopeArray()))
        {
            f_2.getInstance().setSnTe(3);

            googleUserId = acct.getId();
            googleUserName = acct.getDisplayName();
            return 1;
        }

        return 0;
    }

    /**
     * Starts the asynchronous /me request; facebookUserId and facebookUserName change only when
     * that request succeeds.
     */
    public void fhFUIN()
    {
        requestFacebookProfile();
    }

    /**
     * Only ConnectionResult.SUCCESS counts. A missing activity, an outdated or missing service, or
     * any exception gives false, and most game-center methods here check this first.
     */
    public final boolean isPlayServicesAvailable()
    {
        boolean isServiceOk = false;

        try
        {

            if (MJSDK.currentActivity != null)
            {
                GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
                isServiceOk = (googleAPI.isGooglePlayServicesAvailable(MJSDK.currentActivity) == ConnectionResult.SUCCESS);
            }

        }
        catch (Exception exp)
        {
            isServiceOk = false;
        }

        return isServiceOk;
    }

    /**
     * Region code of the activity's configuration locale, such as US. It can be empty when the
     * locale has no region.
     */
    public String gCnCd()
    {
        return MJSDK.currentActivity.getResources().getConfiguration().locale.getCountry();
    }

    public String gElBd()
    {
        // The block opens with two CRLF line breaks and a divider line, and every line after that
        // ends in CRLF except the final memory line.
        String supInfo = "\r\n\r\n--------------------------\r\n";
        supInfo += "Please don't delete the important info below!\r\n";

        // app version
        try
        {
            PackageInfo pInfo = MJSDK.currentActivity.getPackageManager().getPackageInfo(MJSDK.currentActivity.getPackageName(), 0);
            // A failed package lookup drops only the version line; the rest of the report is still
            // built.
            supInfo += "Version=" + pInfo.versionName + " native=" + pInfo.versionCode + " sdk=v2.2.7\r\n";
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // id
        AdvertisingIdClient.Info gInfo = c_2.getInstance().getAIdC();

        // The MJA line appears only when c_2 has an advertising id, and it carries the result of
        // Utils.encrypt applied to the id, not the id itself.
        if (gInfo != null)
        {
            supInfo += "MJA=" + Utils.encrypt(gInfo.getId()) + "\r\n";
        }

        // os version
        supInfo += "os Ver=Android OS " + Build.VERSION.RELEASE + " / API-" + Build.VERSION.SDK_INT + " / " + Build.CPU_ABI + "\r\n";
        // user id
        supInfo += "userid=" + tgMDID() + "\r\n";

        // model
        supInfo += "Model=" + Build.BRAND + " " + Build.MODEL + "\r\n";
        // time zone
        supInfo += "TimeZone=" + TimeZone.getDefault().getDisplayName(false, TimeZone.LONG) + " " + TimeZone.getDefault().getDisplayName(true, TimeZone.SHORT) + "\r\n";

        // screen
        Activity activity = MJSDK.currentActivity;
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        supInfo += "Screen=" + width + "x" + height + "\r\n";
        // display language
        supInfo += "Language=" + Locale.getDefault().getDisplayLanguage() + " " + Locale.getDefault().getCountry() + "\r\n";
        // memory info
        supInfo += "memory=" + availableMemoryMb() + "M / " + totalMemoryMb() + "M";

        return supInfo;
    }

    public void gFBUGFd()
    {
        // Needs a Facebook user id. Without one, or with Facebook off, it reports failure through
        // notifyFacebookFriendsFailed().
        if (MJSDK.getIsUseF() && e_2.getIsFIS() && !facebookUserId.isEmpty())
        {
            Bundle params = null;
            // params is null, so the friends request uses the Graph API defaults;
            // FacebookFriendsCallback receives the response when it completes.
            GraphRequest friendsRequest = new GraphRequest(AccessToken.getCurrentAccessToken(), "/" + facebookUserId + "/friends", params, com.facebook.HttpMethod.GET, new FacebookFriendsCallback(this));
            friendsRequest.executeAsync();
        }
        else
        {
            notifyFacebookFriendsFailed();
        }
    }

    /**
     * The fetcher needs its activity set before loadFriendsImage is called. Nothing happens unless
     * both Facebook checks pass.
     */
    public void gFbFdIg(String title)
    {
        if (MJSDK.getIsUseF() && e_2.getIsFIS())
        {
            FriendsImageFetcher dialog = new FriendsImageFetcher();
            dialog.activity = MJSDK.currentActivity;
            dialog.loadFriendsImage(title, true);
        }
    }

    public String gFbUId()
    {
        return facebookUserId;
    }

    public String gFbUNa()
    {
        return facebookUserName;
    }

    public String gGgUId()
    {
        return googleUserId;
    }

    public String gGgUNa()
    {
        return googleUserName;
    }

    /**
     * Returns 1 when MoPub's consent state allows collecting personal information and 0 otherwise;
     * sGRRlt is where consent is granted or revoked here.
     */
    public int gIGROK()
    {
        return MoPub.canCollectPersonalInformation() ? 1 : 0;
    }

    public MediaPlayer gPr()
    {
        return videoPlayer;
    }

    /**
     * Sign-in is requested only when there is a current activity and Play Services reports
     * success. Errors are logged and printed, not thrown.
     */
    public void gcahLP()
    {
        try
        {
            if (MJSDK.currentActivity != null)
            {
                if (this.isPlayServicesAvailable())
                {
                    GameCenterManager.getInstance().requestSignIn();
                }
                else
                {
                    LogUtil.logDebug("??????? MJSDK.currentActivity == null ????\n");
                }
            }
        }
        catch (Exception e)
        {
            LogUtil.logError("Exception: authenticateLocalPlayer?? ");
            e.printStackTrace();
        }
    }

    /**
     * Joins every available locale with commas and no spaces; for example, en and en_US give
     * en,en_US. An empty locale list gives an empty string.
     */
    public String gtALLua()
    {
        Locale[] all = Locale.getAvailableLocales();

        String localeString = "";

        for (Locale local : all)
        {
            if (!localeString.isEmpty())
            {
                localeString += ",";
            }

            localeString += local.toString();
        }

        return localeString;
    }

    public long gtAMy()
    {
        return availableMemoryMb();
    }

    /**
     * Default locale in Locale.toString form, for example en_US.
     */
    public String gtLLua()
    {
        return Locale.getDefault().toString();
    }

    public long gtTMy()
    {
        return totalMemoryMb();
    }

    public final void requestReview()
    {
        try
        {

            com.google.android.play.core.review.ReviewManager manager = com.google.android.play.core.review.ReviewManagerFactory.create(MJSDK.currentActivity);
            // Two asynchronous steps: the flow is launched only after requestReviewFlow succeeds,
            // and the launch result is ignored, so the engine gets no signal either way. A failed
            // request is dropped without a log.
            manager.requestReviewFlow().addOnCompleteListener(task ->
            {
                if (task.isSuccessful())
                {
                    // We got the ReviewInfo object
                    ReviewInfo reviewInfo = task.getResult();
                    manager.launchReviewFlow(MJSDK.currentActivity, reviewInfo).addOnCompleteListener(flowTask ->
                    {
                    });
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns 1 and stores the token's user id when Facebook is on and a token exists, without
     * fetching the name; fhFUIN is what fills facebookUserName.
     */
    public int iFAlL()
    {
        if (MJSDK.getIsUseF() && e_2.getIsFIS())
        {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();

            if (accessToken != null)
            {
                f_2.getInstance().setSnTe(1);
                facebookUserId = accessToken.getUserId();
                return 1;
            }
        }

        return 0;
    }

    /**
     * Runs the same check as refreshGoogleAccount, so it also refreshes the cached Google id and
     * name.
     */
    public int iGgAlL()
    {
        return refreshGoogleAccount();
    }

    public boolean iScLV()
    {
        return videoReady;
    }

    /**
     * Order matters: the initializer and native setup run first, then game center, the job or
     * alarm, and Yandex. The last step waits for the preference cache to be loaded.
     */
    public void ia(String initKey, String sdkKey, String sdkConfig, String yandexApiKey)
    {
        // The cache starts loading first, because passKeysWhenReady at the end polls its loaded
        // flag before passing the keys on.
        SharedPrefsCache.getInstance().init(MJSDK.currentActivity);

        a(MJSDK.currentActivity, initKey, sdkKey, sdkConfig);

        if (isPlayServicesAvailable())
        {
            GameCenterManager manager = GameCenterManager.getInstance();
            // The assignment inside the call sets manager.activity to the current activity before
            // the client is built with the games sign-in options.
            manager.signInClient = GoogleSignIn.getClient(manager.activity = MJSDK.currentActivity
                    , new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
            manager.connect();
            app.gamecenter.GameCenterManager.getInstance().initialize(MJSDK.currentActivity);
        }

        BtComRec.startJobOrAlarm(MJSDK.currentActivity);

        // yandexApiKey must not be null. An empty key turns Yandex off through
        // MJSDK.setIsUseYAM(false) before the check below.
        if (yandexApiKey.isEmpty())
        {
            MJSDK.setIsUseYAM(false);
        }

        if (MJSDK.getIsUseYAM())
        {
            YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(yandexApiKey).build();
            YandexMetrica.activate(MJSDK.currentActivity.getApplicationContext(), config);
            YandexMetrica.enableActivityAutoTracking(MJSDK.currentActivity.getApplication());

            try
            {
                // The first Yandex profile update carries the ThinkingData distinct id from
                // tgMDID, which is the string 0 when there is none.
                JSONObject mEventObject = new JSONObject();
                mEventObject.put("user_id", tgMDID());

                e_2.getInstance().YAMSUP(mEventObject.toString());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // Retries every second until the preference cache is loaded.
        passKeysWhenReady(sdkKey, sdkConfig);
    }

    public void itLlV(String fileName, int videoWidth, int videoHeight)
    {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;

        // Any earlier player is released before it is replaced, so only one MediaPlayer is held at
        // a time.
        if (videoPlayer != null)
        {
            videoPlayer.release();
        }

        videoPlayer = new MediaPlayer();
        videoPlayer.setLooping(true);
        AssetFileDescriptor afd;

        try
        {
            afd = MJSDK.currentActivity.getAssets().openFd(fileName);
            videoPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd
                    .getLength());
            afd.close();

        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            e.printStackTrace();
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            // Only an IOException, such as a missing asset, ends the method before preparing. The
            // other caught exceptions still go on to prepareAsync.
            e.printStackTrace();
            return;
        }

        // prepareAsync returns at once, and MediaPrepareListener is told when the player is
        // prepared; swLV and iScLV read readiness only through videoReady.
        videoPlayer.setOnPreparedListener(new MediaPrepareListener(this));
        videoPlayer.prepareAsync();

    }

    public void mlWA(final String mailAddress, final String subject, final String body, final String attachmentPath)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailAddress});
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        // attachmentPath must not be null. An empty path, or one that is not an existing file,
        // sends the mail with no attachment.
        if (!attachmentPath.isEmpty())
        {
            File file = new File(attachmentPath);

            if (file.exists() && file.isFile())
            {
                // Below Android 7.0 a file uri is used. From 7.0 the file goes through
                // FileProvider, whose authority is the package name plus .fileprovider and must
                // match a provider declared for the app.
                Uri uri = (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) ? Uri.fromFile(file)
                        : FileProvider.getUriForFile
                        (MJSDK.currentActivity, MJSDK.currentActivity.getApplicationContext().getPackageName() + ".fileprovider", file);

                intent.putExtra(Intent.EXTRA_STREAM, uri);
            }
        }

        intent.setType("text/xml");
        intent.setType("message/rfc822");


        MJSDK.currentActivity.startActivity(Intent.createChooser(intent, "Choose Email Client"));
    }

    public void mlWMA(final String mailAddress, final String subject, final String body, final String attachmentPath[])
    {
        mailWithMultiAttach(mailAddress, subject, body, attachmentPath);
    }

    public void oGCAR(int requestCode, int resultCode, Intent intent)
    {
        try
        {
            if (this.isPlayServicesAvailable())
            {
                GameCenterManager manager = GameCenterManager.getInstance();

                // Only request code 9001 is handled here; every other code is ignored.
                if (requestCode == 9001)
                {
                    Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);

                    try
                    {
                        // task.getResult(ApiException.class) throws ApiException on failure, which leads
                        // to the disconnect and failure handling below.
                        manager.onConnected(task.getResult(ApiException.class));
                    }
                    catch (ApiException apiException)
                    {
                        manager.onDisconnected();
                        manager.onSignInFailed(apiException);
                    }
                }
            }
        }
        catch (Exception e)
        {
            LogUtil.logDebug("Exception: onGameCenterActivityResult?? ");
            e.printStackTrace();
        }
    }

    /**
     * Forwards the resume to GameCenterManager only when Play Services is available; errors are
     * logged and printed.
     */
    public void oGCRs()
    {
        try
        {

            if (this.isPlayServicesAvailable())
            {
                GameCenterManager.getInstance().onResume();
            }
        }
        catch (Exception e)
        {
            LogUtil.logDebug("Exception: onGameCenterResume?? ");
            e.printStackTrace();
        }
    }

    public void oGCSa()
    {
        try
        {

            if (this.isPlayServicesAvailable())
            {
                GameCenterManager.getInstance();
            }
        }
        catch (Exception e)
        {
            LogUtil.logDebug("Exception: onGameCenterStart?? ");
            e.printStackTrace();
        }
    }

    public void oGCSp()
    {
        try
        {
            if (this.isPlayServicesAvailable())
            {
                GameCenterManager.getInstance();
            }
        }
        catch (Exception e)
        {
            LogUtil.logDebug("Exception: onGameCenterStop?? ");
            e.printStackTrace();
        }
    }

    public void oMJAR(int requestCode, int resultCode, Intent intent)
    {
        try
        {
            // Every result is forwarded to callbackManager first, whatever its code, so Facebook
            // login, share and invite dialogs get their results before the switch runs.
            if (MJSDK.getIsUseF() && null != this.callbackManager)
            {
                this.callbackManager.onActivityResult(requestCode, resultCode, intent);
            }

            switch (requestCode)
            {
                // 103 is the image picked in sctFAm; it goes on to the crop in startCrop.
                case 103:
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    {
                        // A cancelled pick can return a null intent. The exception that follows
                        // ends in the outer catch, and no crop starts.
                        startCrop(intent.getData());
                    }
                    else
                    {
                        startCrop(intent.getData());
                    }

                    break;
                }
                case 106: //google sign in
                {
                    handleGoogleSignInResult(intent);

                    break;
                }
                // 104 is the crop started in startCrop. resultCode is not checked; the crop file in cropOutputPath
                // is used only if it exists.
                case 104:
                {
                    File file = new File(this.cropOutputPath);

                    if (!file.exists() || !file.isFile())
                    {
                        return;
                    }

                    Bitmap sizeBitmap = BitmapFactory.decodeFile(this.cropOutputPath);

                    Bitmap newSizeBitmap = Bitmap.createScaledBitmap(sizeBitmap, sizeBitmap.getWidth() / 1,
                            sizeBitmap.getHeight() / 1, true);

                    //Create a new crop bitmap file and save
                    File saveCropFile = new File(MJSDK.currentActivity.getExternalCacheDir(), "mycrop_image.png");
                    // The cropped image is written again as a PNG named mycrop_image.png in the
                    // external cache, replacing any earlier one, and that path is what the engine
                    // receives.
                    try (OutputStream fOutputStream = new FileOutputStream(saveCropFile))
                    {
                        newSizeBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOutputStream);
                        fOutputStream.flush();
                    }
                    //save end
                    String localFilePath = saveCropFile.getAbsolutePath();

                    // The saved path goes to the Cocos callback when callType is 2, to the Unity
                    // listener when it is 3 and one is set, and is only logged otherwise.
                    if (MJSDK.callType == 2)
                    {
                        CallBackInterfaceForCocos.nativeSelectAlbumSuccess(localFilePath);
                    }
                    else
                        if (MJSDK.callType == 3)
                        {
                            if (MJSDK.callbackUnity != null)
                            {
                                MJSDK.callbackUnity.onSelectAlbumSuccessListener(localFilePath);
                            }
                            else
                            {
                                LogUtil.logError("MJSDK.callbackUnity == null");
                            }
                        }
                        else
                        {
                            LogUtil.logError("NO CALL TYPE");
                        }

                    break;
                }
            }
        }
        catch (Exception e)
        {
            LogUtil.logDebug("Exception: onAdpluginActivityResult?? ");
            e.printStackTrace();
        }
    }

    public void oMJRPR(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only request code 101 leads to any action; see onPermissionResult.
        onPermissionResult(requestCode, grantResults);
    }

    /**
     * Returns 1 only when from is an existing regular file and the rename succeeds. An existing
     * destination is deleted first, so it is gone even if the rename then fails; a missing source
     * returns 0 and leaves the destination alone.
     */
    public int reF(String from, String to)
    {
        try
        {
            File fileFrom = new File(from);
            File fileTo = new File(to);

            if (fileFrom.isFile() && fileFrom.exists())
            {
                if (fileTo.exists())
                {
                    fileTo.delete();
                }

                if (fileFrom.renameTo(fileTo))
                {
                    return 1;
                }
                else
                {
                    return 0;
                }
            }
            else
            {
                return 0;
            }
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    /**
     * Starts a PingUrlThread with the shared instance and the url, and returns at once.
     */
    public void rqImU(String imageUrl)
    {
        PingUrlThread downloadImage = new PingUrlThread(this, imageUrl);
        downloadImage.start();
    }

    public void rtAm(String achivementIdentifier)
    {
        try
        {
            if (this.isPlayServicesAvailable())
            {
                GameCenterManager manager = GameCenterManager.getInstance();
                Activity activity = manager.activity;

                // manager.activity is assigned in ia. While it is still null, the unlock is
                // dropped without a log.
                if (activity != null)
                {
                    activity.runOnUiThread(new UnlockAchievementRunnable(manager, achivementIdentifier));
                }
            }
        }
        catch (Exception e)
        {
            LogUtil.logDebug("Exception: reportAchievement?? ");
            e.printStackTrace();
        }
    }

    /**
     * num is the increment handed to IncrementAchievementRunnable, which is posted to the UI
     * thread of the manager's activity in the same way as in rtAm.
     */
    public void rtAmI(String achivementIdentifier, int num)
    {
        try
        {
            if (this.isPlayServicesAvailable())
            {
                GameCenterManager manager = GameCenterManager.getInstance();
                Activity activity = manager.activity;

                if (activity != null)
                {
                    activity.runOnUiThread(new IncrementAchievementRunnable(manager, achivementIdentifier, num));
                }
            }
        }
        catch (Exception e)
        {
            LogUtil.logDebug("Exception: reportAchievementIncrement?? ");
            e.printStackTrace();
        }

    }

    public static void sFAIE(boolean enabled)
    {
        FacebookSdk.setAdvertiserIDCollectionEnabled(enabled);
    }

    /**
     * true maps to 1 and false maps to 0 for sGRRlt.
     */
    public void sAdnGRRt(boolean granted)
    {
        sGRRlt(granted ? 1 : 0);
    }

    public void sGRRlt(int confirmState)
    {
        if (MJSDK.getIsUseOGRDg())
        {
            // Any non-zero confirmState counts as consent. It sets Facebook auto-init and, when
            // MoPub's manager exists, grants or revokes MoPub consent.
            Boolean consent = (confirmState != 0) ? Boolean.TRUE : Boolean.FALSE;

            FacebookSdk.setAutoInitEnabled(consent);

            PersonalInfoManager personalinfo = MoPub.getPersonalInformationManager();
            if (null != personalinfo)
            {
                if (consent)
                {
                    personalinfo.grantConsent();

                    if (MJSDK.getIsUseIn())
                    {//同意了个性化
                        try
                        {
                            JSONObject customJSON = new JSONObject();
                            customJSON.put("gdpr", "1");
                            customJSON.put("gdpr_consent_available", true);
                        }
                        catch (JSONException mJsonEx)
                        {
                            mJsonEx.printStackTrace();
                        }
                    }//end of MJSDK.getIsUseIn()
                }
                else
                {
                    personalinfo.revokeConsent();//禁止个性化广告

                    if (MJSDK.getIsUseIn())
                    {//不同意个性化
                        try
                        {
                            JSONObject customJSON = new JSONObject();
                            customJSON.put("gdpr", "1");
                            customJSON.put("gdpr_consent_available", false);
                        }
                        catch (JSONException mJsonEx)
                        {
                            mJsonEx.printStackTrace();
                        }
                    }//end of MJSDK.getIsUseIn()
                }
            }

            // a.getInstance().swOGRDg(false) runs after the consent has been applied, whether or
            // not the MoPub manager was present.
            if (MJSDK.getIsUseOGRDg())
            {
                a.getInstance().swOGRDg(false);
            }
        }//end of MJSDK.getIsUseOGRDg()
    }

    public void sIgTPhAm(String path)
    {
        // Only an existing regular file is saved; any other path does nothing.
        File file = new File(path);

        if (file.exists() && file.isFile())
        {
            Bitmap bitmap = BitmapFactory.decodeFile(path);

            if (Build.VERSION.SDK_INT >= 29)
            {
                // Scoped storage refuses a file path in the DATA column: the image is inserted by name
                // and written through the uri that the insert returns.
                ContentValues values = new ContentValues();
                // The image is named with the current time in milliseconds plus .png and placed
                // under DCIM/Camera.
                values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".png");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
                Uri uri = MJSDK.currentActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try (OutputStream out = MJSDK.currentActivity.getContentResolver().openOutputStream(uri))
                {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                return;
            }

            // Below Android 10 the file is written directly. mkdir creates only the Camera folder,
            // so DCIM must already exist.
            File extfile = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");

            //如果文件不存在
            if (!extfile.exists())
            {
                extfile.mkdir();
            }

            String name = System.currentTimeMillis() + ".png";
            File newFile = new File(extfile, name);

            try (FileOutputStream out = new FileOutputStream(newFile))
            {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }

            String filePath = newFile.getAbsolutePath();

            //通知图库更新
            Context mContext = MJSDK.currentActivity;

            // The row inserted with DATA pointing at the written file lets the media store list
            // the image in the gallery.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATE_TAKEN
                    , System.currentTimeMillis());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.ImageColumns.DATA, filePath);
            mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    public void sPrN()
    {
        videoPlayer = null;
    }

    public void sRaAp(String packageName, String appName)
    {
        showRateApp(packageName);
    }

    /**
     * Opens the in-app review flow through requestReview; there is no store-page fallback here.
     */
    public void sRaApN()
    {
        requestReview();
    }

    /**
     * Shares with the store link appended; if it fails, pendingShareType becomes 1.
     */
    public void saA(String text, String imagePath, String appId, String fileName)
    {
        shareWithStoreLink(text, imagePath, appId, fileName);
    }

    /**
     * Plain share without the store link; if it fails, pendingShareType becomes 2.
     */
    public void saAAU(String text, String imagePath, String appId, String fileName)
    {
        share(text, imagePath, appId, fileName);
    }

    /**
     * Targets the first app whose package or activity name contains Facebook in one of three
     * casings, and falls back to shareWithStoreLink when none matches.
     */
    public void saAF(String text, String imagePath, String appId, String fileName)
    {
        shareToApp("Facebook", text, imagePath, appId, fileName);
    }

    public void saAI(String text, String imagePath, String appId, String fileName)
    {
        shareToApp("Instagram", text, imagePath, appId, fileName);
    }

    public void saAT(String text, String imagePath, String appId, String fileName)
    {
        shareToApp("Twitter", text, imagePath, appId, fileName);
    }

    /**
     * The score and category go to SubmitScoreRunnable on the UI thread of the game-center
     * activity; with no activity the score is dropped.
     */
    public void sbScTC(int score, String catagory)
    {
        try
        {
            if (this.isPlayServicesAvailable())
            {
                GameCenterManager manager = GameCenterManager.getInstance();
                Activity activity = manager.activity;

                if (activity != null)
                {
                    activity.runOnUiThread(new SubmitScoreRunnable(manager, catagory, score));
                }
            }
        }
        catch (Exception e)
        {
            LogUtil.logDebug("Exception: submitScoreToCatagory?? ");
            e.printStackTrace();
        }
    }

    /**
     * Without the storage permission this only asks for it with code 102. onPermissionResult acts only
     * on 101, so the picker does not open after the grant and the caller must call again.
     */
    public void sctFAm()
    {
        int hasPermission = ContextCompat.checkSelfPermission(MJSDK.currentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (hasPermission != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(MJSDK.currentActivity, new String[]{Manifest.permission
                    .WRITE_EXTERNAL_STORAGE}, 102);
        }
        else
        {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

            intent.setType("image/*");

            MJSDK.currentActivity.startActivityForResult(intent, 103);
        }
    }

    /**
     * Opens a mail composer through sendMail with the address, subject and body.
     */
    public void sdMaU(String mailAddress, String title, String subject, String body)
    {
        sendMail(mailAddress, subject, body);
    }

    /**
     * When the user is signed in and an activity exists, the achievements intent is fetched
     * asynchronously and the listeners handle success or failure. Otherwise sign-in is requested
     * instead of showing anything.
     */
    public void shAm()
    {
        try
        {
            if (this.isPlayServicesAvailable())
            {
                GameCenterManager manager = GameCenterManager.getInstance();

                if (manager.activity != null && manager.signedIn)
                {
                    manager.achievementsClient.getAchievementsIntent()
                            .addOnSuccessListener(new AchievementsIntentSuccessListener(manager))
                            .addOnFailureListener(new AchievementsIntentFailureListener(manager));
                }
                else
                {
                    manager.requestSignIn();
                }
            }
        }
        catch (Exception e)
        {
            LogUtil.logDebug("Exception: showAchievements?? ");
            e.printStackTrace();
        }
    }

    /**
     * Leaderboards open only when Play Services is available; failures are logged and printed.
     */
    public void shGC()
    {
        try
        {
            if (this.isPlayServicesAvailable())
            {
                GameCenterManager.getInstance().showLeaderboards();
            }
        }
        catch (Exception e)
        {
            LogUtil.logDebug("Exception: showGameCenter?? ");
            e.printStackTrace();
        }
    }

    public void shLb(String leaderBoardId)
    {
        try
        {
            if (this.isPlayServicesAvailable())
            {
                GameCenterManager.getInstance().showLeaderboards();
            }
        }
        catch (Exception e)
        {
            LogUtil.logDebug("Exception: showLeaderboard?? ");
            e.printStackTrace();
        }
    }

    public void swLV()
    {
        // Does nothing until videoReady has been set through setVideoReady.
        if (videoReady)
        {
            Intent intent = new Intent(MJSDK.currentActivity.getApplicationContext(), VideoPlayerActivity.class);

            // LocalVideo set to true and the size stored by itLlV are the extras passed to
            // VideoPlayerActivity.
            intent.putExtra("LocalVideo", true);
            intent.putExtra("videowidth", videoWidth);
            intent.putExtra("videoheight", videoHeight);

            MJSDK.currentActivity.startActivity(intent);
        }
    }

    /**
     * Always returns the instance created at class initialization; nothing here replaces it.
     */
    public static h_2 getInstance()
    {
        return u_2;
    }

    /**
     * The same version text that gElBd writes into its sdk field.
     */
    public static String gMJSDVN()
    {
        return "v2.2.7";
    }

    public static String gMbI()
    {
        return "";
    }

    public String gUILFN()
    {
        return "userinfo_local";
    }

    // Notifies the game engine that Facebook login succeeded
    public static void notifyFacebookLoginSuccess(h_2 instance)
    {
        // callType 2 calls the Cocos static native, 3 calls the Unity callback when one is
        // registered, and any other value is only logged. The other notify methods below use the
        // same dispatch.
        int callType = MJSDK.callType;
        if (callType == 2)
        {
            CallBackInterfaceForCocos.nativeFacebookLoginSuccess();
        }
        else
            if (callType == 3)
            {
                CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                if (callbackUnity != null)
                {
                    callbackUnity.onFacebookLoginSuccessListener();
                }
                else
                {
                    LogUtil.logError("MJSDK.callbackUnity == null");
                }
            }
            else
            {
                LogUtil.logError("NO CALL TYPE");
            }
    }

    // Notifies the game engine that Facebook login failed
    public static void notifyFacebookLoginFailed(h_2 instance)
    {
        int callType = MJSDK.callType;
        if (callType == 2)
        {
            CallBackInterfaceForCocos.nativeFacebookLoginFailed();
        }
        else
            if (callType == 3)
            {
                CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                if (callbackUnity != null)
                {
                    callbackUnity.onFacebookLoginFailedListener();
                }
                else
                {
                    LogUtil.logError("MJSDK.callbackUnity == null");
                }
            }
            else
            {
                LogUtil.logError("NO CALL TYPE");
            }
    }

    // Notifies the game engine that the publish permission request failed
    public static void notifyPublishPermissionFailed(h_2 instance)
    {
        int callType = MJSDK.callType;
        if (callType == 2)
        {
            CallBackInterfaceForCocos.nativeFacebookReqPublishPermissionFailed();
        }
        else
            if (callType == 3)
            {
                CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                if (callbackUnity != null)
                {
                    callbackUnity.onFacebookReqPublishPermissionFailedListener();
                }
                else
                {
                    LogUtil.logError("MJSDK.callbackUnity == null");
                }
            }
            else
            {
                LogUtil.logError("NO CALL TYPE");
            }
    }

    /**
     * Reads the pg_n string from the params_l bundle of the launch intent and passes it to nSLE. A
     * missing bundle skips the call, and any exception is swallowed.
     */
    public static void chSLE()
    {
        Activity activity = MJSDK.currentActivity;
        if (activity != null)
        {
            try
            {
                Intent intent = activity.getIntent();
                if (intent != null)
                {
                    Bundle bundle = intent.getBundleExtra("params_l");
                    if (bundle != null)
                    {
                        nSLE(bundle.getString("pg_n"));
                    }
                }
            }
            catch (Exception e)
            {
            }
        }
    }

    public static void chSNLE()
    {
        if (MJSDK.currentActivity != null)
        {
            try
            {
                // message 0 is always sent first; the launch intent decides below whether a second
                // update with 1 follows.
                JSONObject object = new JSONObject();
                object.put("message", 0);
                e_2.setTGUPO(object.toString());

                Intent intent = MJSDK.currentActivity.getIntent();
                if (intent != null && intent.getBundleExtra("params_notify") != null)
                {
                    Calendar calendar = Calendar.getInstance();
                    // Minutes since midnight: for example, 14:35 gives 14 × 60 + 35 = 875.
                    long minuteOfDay = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);

                    if (MJSDK.getIsUseTG() && e_2.iTGESVD())
                    {
                        JSONObject event = new JSONObject();
                        event.put("message_login", minuteOfDay);
                        e_2.TGE("gga_message", event.toString());
                    }

                    // The same object is reused, so after this put it holds message 1 when it is
                    // passed to e_2.addTGUP.
                    object.put("message", 1);
                    e_2.addTGUP(object.toString());
                }
            }
            catch (Exception e)
            {
            }
        }
    }

    // Notifies the game engine that a Facebook share failed
    public static void notifyFacebookShareFailed(h_2 instance)
    {
        int callType = MJSDK.callType;
        if (callType == 2)
        {
            CallBackInterfaceForCocos.nativeFacebookShareFailed();
        }
        else
            if (callType == 3)
            {
                CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                if (callbackUnity != null)
                {
                    callbackUnity.onFacebookShareFailedListener();
                }
                else
                {
                    LogUtil.logError("MJSDK.callbackUnity == null");
                }
            }
            else
            {
                LogUtil.logError("NO CALL TYPE");
            }
    }

    // Notifies the game engine that a Facebook invite failed
    public static void notifyFacebookInviteFailed(h_2 instance)
    {
        int callType = MJSDK.callType;
        if (callType == 2)
        {
            CallBackInterfaceForCocos.nativeFacebookInviteFailed();
        }
        else
            if (callType == 3)
            {
                CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                if (callbackUnity != null)
                {
                    callbackUnity.onFacebookInviteFailedListener();
                }
                else
                {
                    LogUtil.logError("MJSDK.callbackUnity == null");
                }
            }
            else
            {
                LogUtil.logError("NO CALL TYPE");
            }
    }

    /**
     * urls is a comma-separated list split without trimming, so any spaces stay part of an
     * address. fetchCountry then runs on a new thread, and a startIndex past the end starts at the
     * first url.
     */
    public static void fhCBIPFS(String urls, int startIndex)
    {
        new Thread()
        {
            @Override
            public void run()
            {
                h_2.fetchCountry(urls.split(","), startIndex);
            }
        }.start();
    }

    /**
     * Starts a NetworkTimeSyncThread with the shared instance and returns at once.
     */
    public static void fhNUT(String gdid, String retryPath)
    {
        h_2 instance = getInstance();
        new NetworkTimeSyncThread(instance, gdid, retryPath).start();
    }

    /**
     * Same as fhNUT, but it starts a NetTimeSyncThread.
     */
    public static void fhRNUT(String gdid, String retryPath)
    {
        h_2 instance = getInstance();
        new NetTimeSyncThread(instance, gdid, retryPath).start();
    }

    /**
     * Static form of MJgVeN: empty when there is no activity or the lookup fails.
     */
    public static String gAVN()
    {
        Activity activity = MJSDK.currentActivity;
        if (activity == null)
        {
            return "";
        }

        try
        {
            return activity.getPackageManager().getPackageInfo(MJSDK.currentActivity.getPackageName(), 0).versionName;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Upper-cases the advertising id from c_2; it is empty when no id info is available.
     */
    public static String gIAUpp()
    {
        AdvertisingIdClient.Info info = c_2.getInstance().getAIdC();
        if (info != null)
        {
            return info.getId().toUpperCase();
        }
        return "";
    }

    /**
     * 1 when the user has limited ad tracking; 0 when not, or when no advertising id info exists.
     */
    public static int gLtATk()
    {
        AdvertisingIdClient.Info info = c_2.getInstance().getAIdC();
        if (info != null)
        {
            return info.isLimitAdTrackingEnabled() ? 1 : 0;
        }
        return 0;
    }

    /**
     * API level as text, for example 33 on Android 13.
     */
    public static String gOVN()
    {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * Uses the second ThinkingData app id when it is non-empty and the main one otherwise; for
     * example, an empty second id reads the main instance. A null distinct id comes back as the
     * string 0.
     */
    public static String gTGDID()
    {
        String mainAppId = e_2.getInstance().getTgMAId();
        String appId = !e_2.getInstance().getTgRAId().isEmpty() ? e_2.getInstance().getTgRAId() : mainAppId;
        String distinctId = ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, appId).getDistinctId();
        return distinctId == null ? "0" : distinctId;
    }

    public static long getFhC()
    {
        return getInstance().countryState;
    }

    public static String getNC()
    {
        return getInstance().notifyContent;
    }

    public static String getNtC()
    {
        return getInstance().notifyContent;
    }

    public static long getNtUTS()
    {
        return getInstance().netTime;
    }

    public static long getRNtUTS()
    {
        return getInstance().runningNetTime;
    }

    public static void iFbAGN()
    {
        h_2 instance = getInstance();
        try
        {
            Activity activity = MJSDK.currentActivity;
            if (MJSDK.getIsUseF())
            {
                // callbackManager is created, and e_2.setIsFIS(true) is called, only after the SDK
                // calls above succeed; an exception along the way skips both.
                FacebookSdk.sdkInitialize(activity);
                FacebookSdk.fullyInitialize();
                FacebookSdk.setAutoLogAppEventsEnabled(true);
                FacebookSdk.setAdvertiserIDCollectionEnabled(true);
                AppEventsLogger.activateApp(activity.getApplication());
                instance.callbackManager = CallbackManager.Factory.create();
                e_2.setIsFIS(true);
            }

            // new Handler() binds to the calling thread's Looper, and on a thread without one it
            // throws, which the catch prints. AccessTokenRefreshRunnable runs 500 ms later even
            // when Facebook is off.
            new Handler().postDelayed(new AccessTokenRefreshRunnable(instance), 500L);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static boolean iGPSt()
    {
        return getInstance().isPlayServicesAvailable();
    }

    /**
     * Starts AdReadyPollThread with type 0, then calls f_2.getInstance().ThCFiT() on the calling
     * thread; thISDK starts the same thread with a type it is given.
     */
    public static void iOSK()
    {
        h_2 instance = getInstance();
        new AdReadyPollThread(instance, 0).start();
        f_2.getInstance().ThCFiT();
    }

    public static void iSDK()
    {
        h_2 instance = getInstance();
        // The native call runs on the calling thread before GaldeliaInitRunnable is posted to the UI
        // thread.
        nISDE();
        MJSDK.currentActivity.runOnUiThread(new GaldeliaInitRunnable(instance));
    }

    /**
     * The main instance is created with the server URL. A second instance is made only when
     * secondAppId is non-empty and differs from the main id. Auto-tracking is enabled on the main
     * instance with an empty type list.
     */
    public static void iTG(String serverUrl, String mainAppId, String secondAppId)
    {
        ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, mainAppId, serverUrl);

        if (!secondAppId.isEmpty() && !secondAppId.contentEquals(mainAppId))
        {
            ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, secondAppId, serverUrl);
        }

        ArrayList<ThinkingAnalyticsSDK.AutoTrackEventType> eventTypes = new ArrayList<>();
        ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, mainAppId).enableAutoTrack(eventTypes);
    }

    public static void mailWithMultiAttach(String mailAddress, String subject, String body, String[] attachmentPaths)
    {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailAddress});
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        ArrayList<Uri> uris = new ArrayList<>();
        // attachmentPaths must not be null. Empty entries, and paths that are not existing files,
        // are skipped.
        for (String attachmentPath : attachmentPaths)
        {
            if (!attachmentPath.isEmpty())
            {
                File file = new File(attachmentPath);

                if (file.exists() && file.isFile())
                {
                    uris.add(Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(file)
                            : FileProvider.getUriForFile(MJSDK.currentActivity,
                            MJSDK.currentActivity.getApplicationContext().getPackageName() + ".fileprovider", file));
                }
            }
        }

        // EXTRA_STREAM is set only when at least one file qualified.
        if (uris.size() > 0)
        {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }

        intent.setType("text/xml");
        intent.setType("message/rfc822");

        MJSDK.currentActivity.startActivity(Intent.createChooser(intent, "Choose Email Client"));
    }

    // Reports the play time to native code: every 30 s up to 60 times, and every 10 s without end
    public static void pyShe()
    {
        new Thread()
        {
            @Override
            public void run()
            {
                boolean done = false;
                int count = 0;

                while (!done)
                {
                    try
                    {
                        // An interrupted sleep is only printed; the count still advances, and
                        // nSPSE is called early.
                        Thread.sleep(30000L);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }

                    count++;
                    h_2.nSPSE(count);

                    // The count stops at 60, so the last report comes after about 30 minutes (60 ×
                    // 30 s).
                    if (count == 60)
                    {
                        done = true;
                    }
                }
            }
        }.start();

        new Thread()
        {
            @Override
            public void run()
            {
                int count = 0;

                // This loop has no exit, so this thread runs for as long as the process does.
                while (true)
                {
                    try
                    {
                        Thread.sleep(10000L);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }

                    count++;
                    h_2.nSPSE1(count);
                }
            }
        }.start();
    }

    // Downloads the text at url, decrypts it with key and passes it to native code; retries up to 5 times
    public static void sAII(int index, String url, String key)
    {
        new Thread()
        {
            @Override
            public void run()
            {
                while (true)
                {
                    HttpURLConnection connection = null;
                    boolean done;

                    try
                    {
                        connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
                        // identity asks the server not to compress the body, so the bytes read are
                        // the plain payload.
                        connection.setRequestProperty("Accept-Encoding", "identity");

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int read;
                        while ((read = connection.getInputStream().read(buffer)) != -1)
                        {
                            stream.write(buffer, 0, read);
                        }

                        String body = stream.toString("UTF-8");
                        stream.close();

                        // The body is decoded as UTF-8 and passed through Utils.decrypt with key
                        // before it reaches nSAII with the given index.
                        h_2.nSAII(index, Utils.decrypt(body, key));
                        done = true;
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        done = false;
                    }
                    finally
                    {
                        if (connection != null)
                        {
                            connection.disconnect();
                        }
                    }

                    // Because infoFetchRetries is shared, a first call starting from 0 makes at
                    // most 6 attempts, the first plus 5 retries 10 s apart. Once the counter
                    // reaches 5, later calls get a single try.
                    if (done || h_2.getInstance().infoFetchRetries >= 5)
                    {
                        return;
                    }

                    h_2.getInstance().infoFetchRetries++;

                    try
                    {
                        Thread.sleep(10000L);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    public static void setFhC(long countryState)
    {
        // Stored as countryState.
        getInstance().countryState = countryState;
    }

    public static void setNC(String notifyContent)
    {
        getInstance().notifyContent = notifyContent;
    }

    /**
     * Unlike gTGDID, this always reads the main app's instance; a null distinct id gives the
     * string 0.
     */
    public static String tgMDID()
    {
        String mainAppId = e_2.getInstance().getTgMAId();
        String distinctId = ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, mainAppId).getDistinctId();
        return distinctId == null ? "0" : distinctId;
    }

    /**
     * Starts AdReadyPollThread with the given type on the shared instance.
     */
    public static void thISDK(int type)
    {
        h_2 instance = getInstance();
        new AdReadyPollThread(instance, type).start();
    }

    // Sends the user info to native code once the SDK is ready, otherwise retries after one second
    public static void sendUserInfoWhenReady(h_2 instance, String userInfo)
    {
        if (SharedPrefsCache.getInstance().loaded)
        {
            sTGUIA(userInfo);
        }
        else
        {
            // new Handler() needs a Looper on the calling thread. The retry goes through
            // AuthRefreshRunnable with the same userInfo.
            new Handler().postDelayed(new AuthRefreshRunnable(instance, userInfo), 1000L);
        }
    }

    // Requests the Facebook profile of the logged in user
    public final void requestFacebookProfile()
    {
        if (MJSDK.getIsUseF() && e_2.getIsFIS())
        {
            new GraphRequest(AccessToken.getCurrentAccessToken(), "/me", null, com.facebook.HttpMethod.GET, new GraphRequest.Callback()
            {
                @Override
                public void onCompleted(GraphResponse response)
                {
                    // An error response changes nothing. optString gives an empty string for a
                    // missing field, so facebookUserId can become empty.
                    if (response.getError() == null)
                    {
                        JSONObject object = response.getJSONObject();
                        String id = object.optString("id");
                        h_2.this.facebookUserName = object.optString("name");
                        h_2.this.facebookUserId = id;
                        // The full /me JSON is passed to e_2.sTaFbUP after both fields have been
                        // stored.
                        e_2.sTaFbUP(object.toString());
                    }
                }
            }).executeAsync();
        }
    }

    // Available memory in MB
    public final long availableMemoryMb()
    {
        ActivityManager activityManager = (ActivityManager) MJSDK.currentActivity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // availMem is in bytes; for example, 2,147,483,648 bytes gives 2048.
        return memoryInfo.availMem / 1024L / 1024L;
    }

    // Total memory in MB, read from the first line of /proc/meminfo
    public final long totalMemoryMb()
    {
        String line = null;
        BufferedReader reader = null;

        try
        {
            reader = new BufferedReader(new FileReader("/proc/meminfo"), 8);
            String firstLine = reader.readLine();
            if (firstLine != null)
            {
                line = firstLine;
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

        // The first line has the form MemTotal: 3809384 kB. The text between the colon and the
        // first k is 3809384, and dividing by 1024 gives 3720 MB.
        return Long.parseLong(line.substring(line.indexOf(':') + 1, line.indexOf('k')).trim()) / 1024L;
    }

    // Notifies the game engine that Google login succeeded
    public final void notifyGoogleLoginSuccess()
    {
        // Called from MJLgGg for an account that is already signed in, and from
        // handleGoogleSignInResult after a new sign-in.
        int callType = MJSDK.callType;
        if (callType == 2)
        {
            CallBackInterfaceForCocos.nativeGoogleLoginSuccess();
        }
        else
            if (callType == 3)
            {
                CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                if (callbackUnity != null)
                {
                    callbackUnity.onGoogleLoginSuccessListener();
                }
                else
                {
                    LogUtil.logError("MJSDK.callbackUnity == null");
                }
            }
            else
            {
                LogUtil.logError("NO CALL TYPE");
            }
    }

    // Shares text and an optional image; on failure the arguments are kept for a retry after the storage permission
    public final void share(String text, String imagePath, String appId, String fileName)
    {
        if (MJSDK.currentActivity == null)
        {
            return;
        }

        try
        {
            Intent intent = new Intent(Intent.ACTION_SEND);

            // An image is attached only when imagePath names an existing regular file.
            if (imagePath != null && !imagePath.equals(""))
            {
                File file = new File(imagePath);

                if (file.exists() && file.isFile())
                {
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 1, bitmap.getHeight() / 1,
                            true);
                    String pngName = fileName + ".png";
                    int sdk = Build.VERSION.SDK_INT;
                    Uri uri;

                    // Below Android 10 the PNG is written to a screenshoot folder on external
                    // storage and shared as a file uri below 7.0, or as a FileProvider uri from
                    // 7.0. From 10 on it goes through saveToMediaStore.
                    if (sdk < 29)
                    {
                        File externalStorageDirectory = Environment.getExternalStorageDirectory();
                        File dir = new File(externalStorageDirectory.getAbsolutePath() + "/screenshoot/");
                        dir.mkdirs();
                        File pngFile = new File(dir, pngName);
                        try (OutputStream stream = new FileOutputStream(pngFile))
                        {
                            scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            stream.flush();
                        }
                        uri = sdk < 24 ? Uri.fromFile(pngFile)
                                : FileProvider.getUriForFile(MJSDK.currentActivity,
                                MJSDK.currentActivity.getApplicationContext().getPackageName() + ".fileprovider", pngFile);
                    }
                    else
                    {
                        uri = saveToMediaStore(scaledBitmap, pngName, "image/png", Bitmap.CompressFormat.PNG);
                    }

                    intent.setType("image/png");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                }
            }
            else
            {
                intent.setType("text/plain");
            }

            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MJSDK.currentActivity.startActivity(Intent.createChooser(intent, "Share"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // A failed share, such as a write refused without storage permission, leaves its
            // arguments here. MJRqES asks with code 101, and onPermissionResult runs share again
            // once the permission is granted.
            pendingShareType = 2;
            this.pendingShareText = text;
            pendingShareImagePath = imagePath;
            pendingShareAppId = appId;
            pendingShareFileName = fileName;
        }
    }

    /**
     * Setter for videoReady that also returns the value it set.
     */
    public static boolean setVideoReady(h_2 instance, boolean enabled)
    {
        instance.videoReady = enabled;
        return enabled;
    }

    // Passes the keys to native code once the SDK is ready, otherwise retries after one second
    public final void passKeysWhenReady(String sdkKey, String sdkConfig)
    {
        if (SharedPrefsCache.getInstance().loaded)
        {
            // nIOs and u_2's initSet run only once the cache is loaded, and the advertising id and
            // app set id lookups start after them.
            nIOs(sdkKey, sdkConfig);
            com.facebook.m.t.s.u_2.getInstance().initSet();
            // The advertising id and the app set id are looked up once, in the background.
            new AdvertisingIdThread(this).start();
            AppSet.getClient(MJSDK.currentActivity).getAppSetIdInfo().addOnSuccessListener(new AppSetIdListener());
        }
        else
        {
            // Each retry posts a new Runnable one second later on the calling thread's Looper,
            // with no limit on the number of retries.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    h_2.this.passKeysWhenReady(sdkKey, sdkConfig);
                }
            }, 1000L);
        }
    }

    // Fetches the country from the url list starting at index; tries the next url on failure, up to 10 times
    public static void fetchCountry(String[] urls, int index)
    {
        HttpURLConnection connection = null;

        try
        {
            // Only an index at or past the end maps back to 0. With three urls and index 0,
            // failures try urls 0, 1 and 2, and then url 0 for every later try.
            int urlIndex = index >= urls.length ? 0 : index;
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(urls[urlIndex]).openConnection());
            connection.connect();

            StringBuilder builder = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null)
            {
                builder.append(line);
            }
            reader.close();

            String response = builder.toString();
            // A response that nFCBIPFS rejects leaves countryState unchanged and does not count as
            // a failure, so no retry follows.
            if (nFCBIPFS(response))
            {
                getInstance().countryState = 1L;
                LogUtil.logDebug("get fetchCountryByIP success!" + response);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            LogUtil.logError("get fetchCountryByIP failed!");
            // Retries happen by recursion on the same thread, each time with index + 1, until countryFetchFailures
            // reaches 10.
            getInstance().countryFetchFailures++;

            if (getInstance().countryFetchFailures < 10)
            {
                fetchCountry(urls, index + 1);
            }
            else
            {
                getInstance().countryState = 0L;
            }
        }
        finally
        {
            if (connection != null)
            {
                connection.disconnect();
            }
        }
    }

    // Resumes a pending share after the storage permission request
    public final void onPermissionResult(int requestCode, int[] grantResults)
    {
        if (requestCode == 101)
        {
            // With the permission granted, the pending share runs again with its image, and
            // pendingShareType goes back to 0 afterwards.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                int pending = this.pendingShareType;
                if (1 == pending)
                {
                    shareWithStoreLink(pendingShareText, pendingShareImagePath, pendingShareAppId, pendingShareFileName);
                    this.pendingShareType = 0;
                }
                else
                    if (2 == pending)
                    {
                        share(pendingShareText, pendingShareImagePath, pendingShareAppId, pendingShareFileName);
                        this.pendingShareType = 0;
                    }
            }
            else
                if (ActivityCompat.shouldShowRequestPermissionRationale(MJSDK.currentActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {
                    // If Android would still show the rationale, the user gets a reminder dialog
                    // and the pending share is kept as it is; StoragePermissionClickListener and
                    // DialogRetryClickListener handle the two buttons.
                    new AlertDialog.Builder(MJSDK.currentActivity).setMessage(R.string.storage_permissions_remind)
                            .setPositiveButton("OK", new StoragePermissionClickListener(this))
                            .setNegativeButton("Cancel", new DialogRetryClickListener(this)).create().show();
                }
                else
                {
                    // When the permission is refused for good, the pending share runs again
                    // without its image, so only the text is shared, plus the store link for type
                    // 1.
                    int pending = this.pendingShareType;
                    if (1 == pending)
                    {
                        shareWithStoreLink(pendingShareText, "", pendingShareAppId, pendingShareFileName);
                        this.pendingShareType = 0;
                    }
                    else
                        if (2 == pending)
                        {
                            share(pendingShareText, "", pendingShareAppId, pendingShareFileName);
                            this.pendingShareType = 0;
                        }
                }
        }
    }

    public final void sendMail(String mailAddress, String subject, String body)
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // ACTION_SENDTO with a mailto uri limits the choice to mail apps. With none installed,
            // the ActivityNotFoundException is caught and printed.
            intent.setData(Uri.parse("mailto:" + mailAddress));
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, body);
            MJSDK.currentActivity.startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void requestPermission(String permission)
    {
        if (ContextCompat.checkSelfPermission(MJSDK.currentActivity, permission) != PackageManager.PERMISSION_GRANTED)
        {
            // Request code 105 is not acted on by onPermissionResult.
            ActivityCompat.requestPermissions(MJSDK.currentActivity, new String[]{permission}, 105);
        }
    }

    // dayOffset <= -1 schedules a repeating notification, otherwise the days are added to the first time
    public final void scheduleNotification(int type, int dayOffset, int hour, int minute, String[] aryTitle, String[] aryContent)
    {
        try
        {
            if (aryTitle == null || aryContent == null || aryTitle.length <= 0 || aryContent.length <= 0
                    || aryTitle.length != aryContent.length)
            {
                LogUtil.logError("start notification faield. augument error");
                return;
            }

            long currentTimeMillis = System.currentTimeMillis();
            HashMap<Integer, NotifyObject> map = new HashMap<>();
            // Delay in milliseconds: hour 8 and minute 30 give 28,800,000 + 1,800,000 =
            // 30,600,000. With dayOffset 1, another 86,400,000 is added below, so the first fire
            // is 117,000,000 ms from now.
            long delay = (long) (hour * 60.0F * 60.0F * 1000.0F) + (long) (minute * 60.0F * 1000.0F);
            NotifyObject object = new NotifyObject();

            if (dayOffset <= -1)
            {
                object.ifRepreat = Boolean.TRUE;
                LogUtil.logDebug("NewNotificationUtil --ifRepreat---");
            }
            else
            {
                delay += (long) (dayOffset * 24.0F * 60.0F * 60.0F * 1000.0F);
                object.ifRepreat = Boolean.FALSE;
            }

            // One title and content pair is picked at random, seeded with the current time, and
            // both full arrays are kept on the object as well.
            int index = new Random(currentTimeMillis).nextInt(aryContent.length);
            if (index >= aryContent.length)
            {
                index = 0;
            }

            object.type = type;
            object.title = aryTitle[index];
            object.content = aryContent[index];
            object.aryTitle = aryTitle;
            object.aryContent = aryContent;
            object.param = "intent_param_" + type;
            long firstTime = currentTimeMillis + delay;
            object.firstTime = firstTime;
            // The current activity's class is stored on the object, so an activity must be set
            // when scheduling.
            object.activityClass = (Class<? extends Activity>) MJSDK.currentActivity.getClass();
            object.icon = MJSDK.getNotifyIcon();
            map.put(object.type, object);

            LogUtil.logDebug("==notify== startNotificationNew-----" + delay + "------"
                    + new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5 HH:mm:ss").format(new Date(firstTime)));

            NotificationUtil.notifyByAlarm(MJSDK.currentActivity, map);

            // Only a repeating notification is saved to the alarm file here, with false as the
            // last argument.
            if (object.ifRepreat)
            {
                NotificationUtil.saveToAlarmFile(MJSDK.currentActivity, type, object.firstTime, MJSDK.getNotifyIcon(),
                        aryTitle, aryContent, false);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Handles the result of the Google sign in activity
    public final void handleGoogleSignInResult(Intent intent)
    {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);

        try
        {
            // task.getResult(ApiException.class) throws ApiException when sign-in failed, which leads to
            // the failure callbacks below.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            googleUserId = account.getId();
            // email can be null; JSONObject.put with a null value leaves the key out of the
            // object.
            String email = account.getEmail();
            googleUserName = account.getDisplayName();

            try
            {
                JSONObject object = new JSONObject();
                object.put("id", googleUserId);
                object.put("name", googleUserName);
                object.put("email", email);
                // Any failure while building or sending this profile is swallowed, and the engine
                // is still told of the success.
                e_2.sTaGgUP(object.toString());
            }
            catch (Exception e)
            {
            }

            notifyGoogleLoginSuccess();
        }
        catch (ApiException apiException)
        {
            LogUtil.logError("google login failed");
            apiException.printStackTrace();

            // A failure goes out through the same callType dispatch as the success path, but ends
            // in the failed callbacks.
            int callType = MJSDK.callType;
            if (callType == 2)
            {
                CallBackInterfaceForCocos.nativeGoogleLoginFailed();
            }
            else
                if (callType == 3)
                {
                    CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                    if (callbackUnity != null)
                    {
                        callbackUnity.onGoogleLoginFailedListener();
                    }
                    else
                    {
                        LogUtil.logError("MJSDK.callbackUnity == null");
                    }
                }
                else
                {
                    LogUtil.logError("NO CALL TYPE");
                }
        }
    }

    // Starts the system crop activity for the picked image
    public final void startCrop(Uri uri)
    {
        File file = new File(MJSDK.currentActivity.getExternalCacheDir(), "crop_image.png");

        try
        {
            // Any old crop_image.png is replaced with an empty file. cropOutputPath is set only
            // when createNewFile succeeds, so an IOException leaves the earlier value for result
            // 104.
            if (file.exists())
            {
                file.delete();
            }
            file.createNewFile();
            cropOutputPath = file.getAbsolutePath();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        Uri outputUri = Uri.fromFile(file);
        Intent intent = new Intent("com.android.camera.action.CROP");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        intent.setDataAndType(uri, "image/*");
        // aspectX and aspectY of 1 ask for a square crop, and return-data set to false asks the
        // crop app to write to output instead of returning a bitmap.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("output", outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);
        MJSDK.currentActivity.startActivityForResult(intent, 104);
    }

    // Shares text with the store link and an optional image; on failure the arguments are kept for a retry
    public final void shareWithStoreLink(String text, String imagePath, String appId, String fileName)
    {
        if (MJSDK.currentActivity == null)
        {
            return;
        }

        try
        {
            Intent intent = new Intent(Intent.ACTION_SEND);

            if (imagePath != null && !imagePath.equals(""))
            {
                File file = new File(imagePath);

                if (file.exists() && file.isFile())
                {
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 1, bitmap.getHeight() / 1,
                            true);
                    String pngName = fileName + ".png";
                    int sdk = Build.VERSION.SDK_INT;
                    Uri uri;

                    if (sdk < 29)
                    {
                        File externalStorageDirectory = Environment.getExternalStorageDirectory();
                        File dir = new File(externalStorageDirectory.getAbsolutePath() + "/screenshoot/");
                        dir.mkdirs();
                        File pngFile = new File(dir, pngName);
                        try (OutputStream stream = new FileOutputStream(pngFile))
                        {
                            scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            stream.flush();
                        }
                        uri = sdk < 24 ? Uri.fromFile(pngFile)
                                : FileProvider.getUriForFile(MJSDK.currentActivity,
                                MJSDK.currentActivity.getApplicationContext().getPackageName() + ".fileprovider", pngFile);
                    }
                    else
                    {
                        uri = saveToMediaStore(scaledBitmap, pngName, "image/png", Bitmap.CompressFormat.PNG);
                    }

                    intent.setType("image/png");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                }
            }
            else
            {
                intent.setType("text/plain");
            }

            // The store link for appId is appended right after text with no separator, so a caller
            // that wants a space or newline must end text with it.
            intent.putExtra(Intent.EXTRA_TEXT,
                    text + String.format("https://play.google.com/store/apps/details?id=%s", appId));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MJSDK.currentActivity.startActivity(Intent.createChooser(intent, "Share"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            pendingShareType = 1;
            this.pendingShareText = text;
            pendingShareImagePath = imagePath;
            pendingShareAppId = appId;
            pendingShareFileName = fileName;
        }
    }

    // Saves the bitmap through MediaStore and returns its content uri
    public final Uri saveToMediaStore(Bitmap bitmap, String displayName, String mimeType, Bitmap.CompressFormat format) throws Exception
    {
        // Raw column names are used: _display_name and mime_type always, then relative_path from
        // Android 10, or _data below it.
        ContentValues values = new ContentValues();
        values.put("_display_name", displayName);
        values.put("mime_type", mimeType);

        int sdk = Build.VERSION.SDK_INT;
        String dirPath;

        if (sdk < 29)
        {
            dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/screenshoot/";
        }
        else
        {
            // From Android 10 the image goes under the shared Pictures folder. Below that, it goes
            // under the screenshoot folder on external storage, with the display name appended.
            dirPath = Environment.DIRECTORY_PICTURES;
        }

        if (sdk >= 29)
        {
            values.put("relative_path", dirPath);
        }
        else
        {
            File dir = new File(dirPath);
            if (!dir.exists())
            {
                dir.mkdir();
            }
            values.put("_data", dirPath + displayName);
        }

        ContentResolver contentResolver = MJSDK.currentActivity.getContentResolver();
        // Failures are not caught here; the exception goes to share or shareWithStoreLink, whose
        // catch keeps the share as pending.
        Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream stream = contentResolver.openOutputStream(uri))
        {
            bitmap.compress(format, 100, stream);
            stream.flush();
        }
        return uri;
    }

    // Shares to the first installed app whose package or activity name contains appName, else falls back to the generic share
    public final void shareToApp(String appName, String text, String imagePath, String appId, String fileName)
    {
        if (MJSDK.currentActivity == null)
        {
            return;
        }

        try
        {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");

            List<ResolveInfo> resolveInfos = MJSDK.currentActivity.getPackageManager().queryIntentActivities(intent, 0);
            ArrayList<Intent> targetIntents = new ArrayList<>();

            for (ResolveInfo info : resolveInfos)
            {
                Intent targetIntent = new Intent(Intent.ACTION_SEND);
                targetIntent.setType("image/png");
                ActivityInfo activityInfo = info.activityInfo;

                // A match needs appName as given, lower-cased or upper-cased inside the package or
                // activity name; for example, Twitter matches Twitter, twitter or TWITTER.
                if (!activityInfo.packageName.contains(appName) && !activityInfo.name.contains(appName)
                        && !activityInfo.packageName.contains(appName.toLowerCase())
                        && !activityInfo.name.contains(appName.toLowerCase())
                        && !activityInfo.packageName.contains(appName.toUpperCase())
                        && !activityInfo.name.contains(appName.toUpperCase()))
                {
                    continue;
                }

                if (imagePath != null && !imagePath.equals(""))
                {
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 1, bitmap.getHeight() / 1,
                            true);
                    // Unlike share, this path always writes the PNG to external storage, whatever
                    // the Android version.
                    File externalStorageDirectory = Environment.getExternalStorageDirectory();
                    File dir = new File(externalStorageDirectory.getAbsolutePath() + "/screenshoot/");
                    dir.mkdirs();
                    String pngName = fileName + ".png";
                    File pngFile = new File(dir, pngName);
                    try (OutputStream stream = new FileOutputStream(pngFile))
                    {
                        scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        stream.flush();
                    }

                    if (pngFile.exists() && pngFile.isFile())
                    {
                        Uri uri = Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(pngFile)
                                : FileProvider.getUriForFile(MJSDK.currentActivity,
                                MJSDK.currentActivity.getApplicationContext().getPackageName() + ".fileprovider", pngFile);
                        targetIntent.setType("image/png");
                        targetIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    }
                }
                else
                {
                    targetIntent.setType("text/plain");
                }

                // The intent is recorded before the launch, so the emptiness check below sees that
                // an app was found, and break stops at the first match.
                targetIntents.add(targetIntent);
                targetIntent.setPackage(activityInfo.packageName);
                targetIntent.putExtra(Intent.EXTRA_TEXT,
                        text + String.format("https://play.google.com/store/apps/details?id=%s", appId));
                targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MJSDK.currentActivity.startActivity(Intent.createChooser(targetIntent, "Share"));
                break;
            }

            if (targetIntents.isEmpty())
            {
                shareWithStoreLink(text, imagePath, appId, fileName);
            }
        }
        catch (Exception e)
        {
            // Any exception, including one from launching the first matched app, falls back to
            // shareWithStoreLink with the same arguments.
            shareWithStoreLink(text, imagePath, appId, fileName);
        }
    }

    // Notifies the game engine that fetching the Facebook friends failed
    public final void notifyFacebookFriendsFailed()
    {
        // Called by gFBUGFd when Facebook is off or no user id is stored; it uses the same
        // callType dispatch as the other notify methods.
        int callType = MJSDK.callType;
        if (callType == 2)
        {
            CallBackInterfaceForCocos.nativeFacebookGetGameFriendsFailed();
        }
        else
            if (callType == 3)
            {
                CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                if (callbackUnity != null)
                {
                    callbackUnity.onFacebookGetGameFriendsFailedListener();
                }
                else
                {
                    LogUtil.logError("MJSDK.callbackUnity == null");
                }
            }
            else
            {
                LogUtil.logError("NO CALL TYPE");
            }
    }
}
