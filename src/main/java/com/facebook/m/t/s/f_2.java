/*
 * Holds the Firebase state of a game SDK bridge in one shared instance. It sets up Remote Config,
 * a Firestore app and a second storage app, each built from native config strings. Before each
 * Storage or Realtime Database call it makes sure a user is signed in, with a Facebook credential
 * or anonymously. Results go back to the game engine through notify methods that choose Cocos,
 * Unity or JS callbacks from MJSDK.callType. Most work is posted to TaskExecutor's handler thread.
 * Flags such as signedIn, authReady and secondaryReady are shared between the entry points and the
 * auth listeners, and timed retries re-post the same work with a higher attempt count.
 */
package com.facebook.m.t.s;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.ConfigCallback;
import callback.JsonCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.CallBackInterfaceForUnity;
import com.calratec.sdk.base.MJSDK;
import com.facebook.adcallback.e_2;
import app.common.Utils;
import com.zalneren.sdk.utils.Logger2;
import com.zalneren.sdk.utils.MmkvStore;
import com.zalneren.sdk.utils.StringUtils2;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.AccessToken;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Source;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.tencent.mmkv.MMKV;

import app.gamecenter.GameCenterManager;
import text.PathUtils;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;

import listeners.AppInstanceIdListener;
import app.ads.tasks.CheckVersionAnonListener;
import app.ads.tasks.CheckVersionNoLoginListener;
import app.ads.tasks.CheckVersionTokenListener;
import app.ads.tasks.DbDataAnonListener;
import app.ads.tasks.DownloadFailedListener;
import app.ads.tasks.FirebaseInitThread;
import app.ads.tasks.DbDataNoLoginListener;
import app.ads.tasks.DbDataTokenListener;
import app.ads.tasks.DownloadAnonListener;
import app.ads.tasks.DownloadNoLoginListener;
import app.ads.tasks.DownloadTokenListener;
import app.ads.tasks.FbScoresAnonListener;
import app.ads.tasks.FbScoresNoLoginListener;
import app.ads.tasks.FbScoresTokenListener;
import app.ads.tasks.ForceDownloadAnonListener;
import app.ads.tasks.ForceDownloadTokenListener;
import app.ads.tasks.ForceUploadAnonListener;
import app.ads.tasks.ForceUploadNoLoginListener;
import app.ads.tasks.ForceUploadTokenListener;
import app.ads.tasks.InfoboxAnonListener;
import app.ads.tasks.InfoboxNoLoginListener;
import app.ads.tasks.InfoboxVersionAnonListener;
import app.ads.tasks.InfoboxVersionNoLoginListener;
import app.ads.tasks.InfoboxVersionTokenListener;
import app.ads.tasks.MetaSaveAnonListener;
import app.ads.tasks.MetaSaveNoLoginListener;
import app.ads.tasks.MetaSaveTokenListener;
import app.ads.tasks.SaveScoreAnonListener;
import app.ads.tasks.SaveScoreNoLoginListener;
import app.ads.tasks.SaveScoreTokenListener;
import app.ads.tasks.ScoresNoLoginListener;
import app.ads.tasks.ScoresNoTokenListener;
import app.ads.tasks.ScoresTokenListener;
import app.ads.tasks.SignInCompleteListener;
import app.ads.tasks.TaskResultHandler;
import app.ads.tasks.UploadAnonListener;
import app.ads.tasks.UploadNoLoginListener;
import app.ads.tasks.UploadTokenSignInListener;
import app.billing.ConfigSnapshotListener;
import app.billing.ConnectionRetryListener;
import app.billing.DelayedSyncTask;
import app.billing.FailureLogger;
import app.billing.FirebaseJsonListener;
import app.billing.RetryFailureListener2;
import app.billing.RetryingFailureListener;
import app.billing.StorageCallback;
import app.billing.StorageFailureHandler;
import app.billing.StorageSuccessListener;
import app.billing.SuccessJsonSaver;
import app.billing.UrlFetcher;
import ad.banner.AdAssetLoader;
import listeners.BackgroundCheckRetryTask;
import listeners.DeleteFileAnonAuthListener;
import listeners.DeleteFileFacebookAuthListener;
import listeners.DeleteFileSuccessListener;
import listeners.DownloadCheckFailureListener;
import listeners.DownloadCheckSuccessListener;
import listeners.FileUploadThread;
import listeners.FlAppAuthListener;
import listeners.InfoboxUpdateValueListener;
import listeners.InfoboxVersionValueListener;
import listeners.MjActQueryFailureListener;
import listeners.MjActQuerySuccessListener;
import listeners.MjActSaveFailureListener;
import listeners.MjActSaveSuccessListener;
import listeners.MjActUpdateFailureListener;
import listeners.MjActUpdateSuccessListener;
import listeners.MjConReadFailureListener;
import listeners.MjConReadSuccessListener;
import listeners.NeedDownloadFailureListener;
import listeners.NeedDownloadSuccessListener;
import listeners.ReadMetadataFailureListener;
import listeners.ReadMetadataSuccessListener;
import listeners.RemoteConfigSuccessListener;
import app.billing.ScheduledStarter;
import listeners.SecondaryAuthListener;
import listeners.StorageDownloadSuccessListener;
import listeners.StorageUploadThread;
import listeners.UploadCheckFailureListener;
import listeners.UploadCheckSuccessListener;
import listeners.UploadRunnableAnonAuthListener;
import listeners.UploadRunnableFacebookAuthListener;
import listeners.UserDataSuccessListener;
import listeners.UserDocSuccessListener;

/**
 * All static entry points act on INSTANCE, so the fields below are process-wide state. Listeners
 * receive the instance as `this` and work on it through its public fields and methods.
 */
public class f_2 {

    /**
     * Final term of every xorDecode step. Its long value is xored in and then cut to 16 bits, so
     * only its low 16 bits affect the result.
     */
    private static final long SEED_KEY = 6797369433405873917L;
    private static final int CHAR_OFFSET = 15355;           // decodeLiteral table offset
    private static final boolean REVERSE_DECODE = false;    // decodeLiteral subtracts CHAR_OFFSET when set
    private static final boolean SUBTRACT_DECODE = true;    // decodeLiteral subtracts the key when set
    private static final int MIX_KEY = -1455715726;         // decodeString xor key
    /**
     * Created when the class loads. getInstance returns it, and every static helper reads and
     * writes its fields rather than those of any other f_2 object.
     */
    public static final f_2 INSTANCE = new f_2();
    private static final char[] CHAR_TABLE = new char[]{};
    /**
     * Reassigned to the default FirebaseAuth.getInstance() each time an entry point finds signedIn
     * false and has to check or start sign-in.
     */
    public FirebaseAuth firebaseAuth;
    /**
     * gtFiDBD compares this date, formatted with the same pattern as today, to decide whether
     * cachedValue is still from the current day; null counts as a different day.
     */
    public Date lastSyncDate;
    /**
     * Holds the last Storage download started by downloadFileIfNewer, so clDlFiF has a task it can
     * cancel.
     */
    public FileDownloadTask downloadTask;
    /**
     * Set true by checkAndInit once the status check is no longer 0; read through getFiIS.
     */
    public boolean initialized = false;
    /**
     * A non-zero value lets getFiCL and getFiCS return Remote Config values; 0 means no fetch time
     * has been recorded.
     */
    public long lastFetchTime = 0L;
    /**
     * Starts at -1. It is set to 0 when Remote Config setup throws, and a value of 1 lets the
     * config getters read values even while lastFetchTime is still 0.
     */
    public short cacheStatus = -1;
    /**
     * Read by gFiTV1 and gFiTV2 as a sequence of parts taken in pairs: position 2k holds the first
     * value of entry k+1 and position 2k+1 the second.
     */
    public String userIdCache = "";
    /**
     * gFiTGId reads its first part and gFiTTId its second.
     */
    public String gameIdCache = "";
    /**
     * Minimum Remote Config fetch interval in seconds, passed to uploadRemoteConfigWrapper; the
     * default 3600 is one hour.
     */
    public long cacheTtl = 3600L;
    /**
     * Gate for the default-app Storage and Database paths: while false each entry point runs its
     * sign-in check before doing the work.
     */
    public Boolean signedIn = false;
    /**
     * Named app built once from nGFiLP() in initFirebaseAfterDelay; authReady records whether its
     * auth has a user.
     */
    public FirebaseApp firebaseApp = null;
    public Boolean authReady = false;
    public int infoboxVersion = 0;
    /**
     * One-shot flag for gtFiDBD. It is cleared when a UrlFetcher starts, so repeated calls on the
     * same day start no second fetch, and it is set again when the day changes.
     */
    public Boolean shouldRefresh = true;
    public String cachedValue = "";
    /**
     * Written to MMKV by sFiRpDC and then reset to 0 there.
     */
    public long lastTimestamp = 0L;
    /**
     * Second app used only through uploadWithTimeout. secondaryReady and secondaryInitializing
     * track its sign-in so that queued tasks wait for it.
     */
    public FirebaseApp secondaryApp = null;
    public Boolean secondaryReady = false;
    public Boolean secondaryInitializing = false;
    /**
     * Firestore of the app created in itFSeMjAct, used by the save, update and query paths for
     * documents; it stays null until that method succeeds.
     */
    public FirebaseFirestore firestore = null;
    /**
     * Firestore of the app created in itFSeMJCon, used only by queueFirestoreWrite.
     */
    public FirebaseFirestore firestoreNew = null;
    /**
     * Selects the user root in getFirestoreUserRoot: 1, 2 and 3 map to different ids, and any
     * other value yields an empty root that disables Storage calls.
     */
    public int loginType = 2;

    /**
     * Public, but the static entry points never use a separately built object, so such an object
     * would keep state of its own that the rest of the code never sees.
     */
    public f_2() {
    }

    /**
     * Each post* helper posts its notify* counterpart with zero delay, so engine callbacks always
     * run on the handler thread and never on the thread of the caller or a Firebase listener.
     */
    public static void postDownloadFileFailed(int code) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> notifyDownloadFileFailed(code), 0L);
    }

    public static void postMetaDataFailed() {
        TaskExecutor.INSTANCE.postToHandlerThread(f_2::notifyMetaDataFailed, 0L);
    }

    public static void postGetScoresSuccess(String key, String scores) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> notifyGetScoresSuccess(key, scores), 0L);
    }

    /**
     * Returns a stable UUID string. A stored value is validated and returned. Otherwise a
     * name-based UUID comes from the first non-empty of addD, gAID and apsId, so the same source
     * id always gives the same UUID; a random one is used only when all three are empty. Any
     * exception, such as a malformed stored value or an unsupported charset name in getBytes,
     * makes it return an empty string.
     */
    public static String generateUserId() {
        String stored = MmkvStore.getInstance().getString(xorDecode("", -141093684), xorDecode("", -2117343176),
                null);
        String addD = c_2.getAddD();
        try {
            if (stored != null) {
                // UUID.fromString both checks the format and normalizes the text; a value it
                // rejects throws and falls to the catch, which returns "" without overwriting the
                // stored value.
                return UUID.fromString(stored).toString();
            }
            UUID newUid;
            if (!StringUtils2.isEmptyOrPlaceholder(addD)) {
                // nameUUIDFromBytes is deterministic (an MD5-based type 3 UUID), so the same addD
                // bytes always give the same id.
                newUid = UUID.nameUUIDFromBytes(addD.getBytes(xorDecode("", -154012794)));
            } else {
                String gaid = c_2.getgAID();
                if (!StringUtils2.isEmptyOrPlaceholder(gaid)) {
                    newUid = UUID.nameUUIDFromBytes(gaid.getBytes(decodeString("", "", 1955584156)));
                } else {
                    String apsId = c_2.getgApsID();
                    if (!StringUtils2.isEmptyOrPlaceholder(apsId)) {
                        newUid = UUID.nameUUIDFromBytes(apsId.getBytes(xorDecode("", 1584811230)));
                    } else {
                        newUid = UUID.randomUUID();
                    }
                }
            }
            // Persisting the new id makes later calls take the stored branch above, so a random
            // UUID is made at most once while storage keeps it.
            MmkvStore.getInstance().putString(xorDecode("", 1870283417),
                    decodeString("", "", 1585457815), newUid.toString());
            return newUid.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds the per-user key used for Realtime Database scores. It returns "" unless FiDB or FiCF
     * is enabled. The first choice is a prefix plus Utils.encrypt of h_2's gFbUId(), then a prefix
     * plus the encrypted gAID, and last a prefix plus generateUserId(); each source has its own
     * decoded prefix.
     */
    public static String buildUserKey() {
        if (!MJSDK.getIsUseFiDB() && !MJSDK.getIsUseFiCF()) {
            return "";
        }
        // When iFAlL() is non-zero but gFbUId() is empty, fhFUIN() is called first; the next
        // condition reads gFbUId() again, so a value present after that call is used at once.
        if (h_2.getInstance().iFAlL() != 0 && h_2.getInstance().gFbUId().isEmpty()) {
            h_2.getInstance().fhFUIN();
        }
        if (h_2.getInstance().iFAlL() != 0 && !h_2.getInstance().gFbUId().isEmpty()) {
            return decodeLiteral("", 56404) + Utils.encrypt(h_2.getInstance().gFbUId());
        }
        if (!c_2.getgAID().isEmpty()) {
            return xorDecode("", -301882846) + Utils.encrypt(c_2.getgAID());
        }
        return decodeString("", "", -1073647032) + generateUserId();
    }

    /**
     * Dispatches on MJSDK.callType: 2 calls the static Cocos bridge, 3 calls the Unity callback or
     * logs an error when it is unset, and any other type only logs. The time captured before
     * dispatch is handed to e_2.tgFiTCBPE in every case.
     */
    public static void notifyDownloadFileSuccess() {
        long currentTimeMillis = System.currentTimeMillis();
        int callType = MJSDK.callType;
        if (callType == 2) {
            CallBackInterfaceForCocos.nativefirebaseDownloadFileSuccess();
        } else if (callType == 3) {
            CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
            if (callbackUnity != null) {
                callbackUnity.onFirebaseDownloadFileSuccessListener();
            } else {
                Logger2.logError(Logger2.join(xorDecode("", -529179665)));
            }
        } else {
            Logger2.logError(Logger2.join(decodeString("", "", 1411180102)));
        }
        e_2.tgFiTCBPE(currentTimeMillis, decodeString("", "", -1191576316));
    }

    public static void notifyMetaDataFailed() {
        long currentTimeMillis = System.currentTimeMillis();
        int callType = MJSDK.callType;
        if (callType == 2) {
            CallBackInterfaceForCocos.nativefirebaseGetMetaDataFailed();
        } else if (callType == 3) {
            CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
            if (callbackUnity != null) {
                callbackUnity.onFirebaseGetMetaDataFailedListener();
            } else {
                Logger2.logError(Logger2.join(decodeString("", "", -551788451)));
            }
        } else {
            Logger2.logError(Logger2.join(xorDecode("", 720013480)));
        }
        e_2.tgFiTCBPE(currentTimeMillis, decodeLiteral("", 15042));
    }

    /**
     * Like the other notify methods, but callType 4 also reaches the JS bridge. That needs
     * callbackJS, mapCallbackJS and a callback id stored in the map under a fixed key. A missing
     * id logs a warning, and a missing map or bridge logs an error.
     */
    public static void notifyInfoboxUpdateFailed() {
        long currentTimeMillis = System.currentTimeMillis();
        int callType = MJSDK.callType;
        if (callType == 2) {
            CallBackInterfaceForCocos.nativefirebaseInfoboxGetUpdateFailed();
        } else if (callType == 3) {
            CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
            if (callbackUnity != null) {
                callbackUnity.onFirebaseInfoboxGetUpdateFailedListener();
            } else {
                Logger2.logError(Logger2.join(xorDecode("", 967556737)));
            }
        } else if (callType == 4) {
            String message;
            if (MJSDK.callbackJS != null) {
                Map<String, String> mapCallbackJS = MJSDK.mapCallbackJS;
                if (mapCallbackJS != null) {
                    String callbackId = mapCallbackJS.get(decodeString("", "", -1893842791));
                    if (callbackId != null) {
                        MJSDK.callbackJS.getUpdateInfoFail(callbackId);
                    } else {
                        String warning = decodeLiteral("", 32666);
                        Log.w(decodeLiteral("", 21010), warning);
                    }
                } else {
                    message = decodeLiteral("", 14041);
                    Log.e(decodeLiteral("", 21281), message);
                }
            } else {
                message = decodeLiteral("", 14041);
                Log.e(decodeLiteral("", 21281), message);
            }
        } else {
            Logger2.logError(Logger2.join(xorDecode("", -1549076158)));
        }
        e_2.tgFiTCBPE(currentTimeMillis, xorDecode("", 228657325));
    }

    // Decodes an obfuscated string literal: rotate, reverse and xor with a key derived from the second argument.
    private static String decodeString(String s, String key, int seed) {
        // Returning early keeps the modulo below from dividing by a zero length.
        if (s.isEmpty()) return s;
        char[] data = s.toCharArray();

        char pivotParam = (char) seed;
        // The cast binds before %, so the high 16 bits of seed are taken as a char and then
        // reduced modulo the length. For example, a seed with high half 5 and low half 3 on 4
        // chars gives shift 1 and an odd pivot, so the whole array is reversed.
        int shiftAmount = (char) (seed >>> 16) % data.length;
        if (shiftAmount == 0) {
            // A shift of 0 would leave the order as it is, so it is replaced by half the length;
            // on 4 chars with a high half of 8, 8 % 4 = 0 becomes 2.
            shiftAmount = data.length / 2;
        }

        // reverse the whole array or its first half, depending on parity
        if (pivotParam % 2 == 1) {
            reverseChars(data, 0, data.length - 1);
        } else {
            // With one char, length / 2 - 1 is -1, so reverseChars gets i > j and does nothing.
            reverseChars(data, 0, data.length / 2 - 1);
        }

        // rotate right by shiftAmount
        char[] temp = data.clone();
        // The first copy moves the last shiftAmount chars to the front and the second puts the
        // rest after them; with shift 2, "abcde" becomes "deabc". The clone is needed because the
        // two ranges overlap within data.
        System.arraycopy(temp, data.length - shiftAmount, data, 0, shiftAmount);
        System.arraycopy(temp, 0, data, shiftAmount, data.length - shiftAmount);

        int decryptKey;
        // The key folds to its first char minus every later char; "abc" gives 97 - 98 - 99 = -100.
        // An empty key gives 0, so only MIX_KEY then acts.
        if (key.length() > 0) {
            decryptKey = key.charAt(0);
            for (int i = 1; i < key.length(); i++) {
                decryptKey -= key.charAt(i);
            }
        } else {
            decryptKey = 0;
        }

        char[] result = new char[data.length];
        for (int i = 0; i < data.length; i++) {
            // The xor is done on ints and the cast keeps the low 16 bits, so only the low 16 bits
            // of decryptKey and MIX_KEY matter.
            result[i] = (char) (data[i] ^ decryptKey ^ MIX_KEY);
        }
        return new String(result);
    }

    /**
     * Entry point for a full document write; it starts the retry count at 0, and nothing happens
     * unless MJAct is enabled.
     */
    public static void adFSeMjAct(String docId, String json) {
        getInstance().uploadMjActFull(0, docId, json);
    }

    /**
     * Swaps around the centre of the inclusive range [i, j]; an empty range (i >= j) leaves the
     * array unchanged.
     */
    private static void reverseChars(char[] arr, int i, int j) {
        while (i < j) {
            char temp = arr[i];
            arr[i] = arr[j];
            arr[j] = temp;
            i++;
            j--;
        }
    }

    // Decodes an obfuscated string literal through CHAR_TABLE.
    private static String decodeLiteral(String s, int offset) {
        // The manual copy and the swap loop together give the input reversed; for odd lengths the
        // middle char stays in place.
        int len = s.length();
        char[] temp = new char[len];
        for (int i = 0; i < s.length(); i++) {
            temp[i] = s.charAt(i);
        }

        // reverse the array in place
        for (int i = 0; i < len / 2; i++) {
            char swap = temp[i];
            temp[i] = temp[len - 1 - i];
            temp[len - 1 - i] = swap;
        }

        for (int i = 0; i < len; i++) {
            if (SUBTRACT_DECODE) {
                // Char subtraction wraps modulo 65536, so a char below the offset ends up high in
                // the range; 65 minus 100 becomes 65501.
                temp[i] -= (char) offset;
            } else {
                temp[i] += (char) offset;
            }
        }

        // map each character through the table and shift it by CHAR_OFFSET
        char[] result = new char[len];
        for (int i = 0; i < len; i++) {
            // Every adjusted char is used directly as an index into CHAR_TABLE, so each must be
            // smaller than the table length or an ArrayIndexOutOfBoundsException is thrown.
            char mapped = CHAR_TABLE[temp[i]];
            if (REVERSE_DECODE) {
                result[i] = (char) (mapped - CHAR_OFFSET);
            } else {
                result[i] = (char) (mapped + CHAR_OFFSET);
            }
        }
        return new String(result);
    }

    /**
     * Appends the suffix only when MJSDK.GInPth() does not already end with it, so the result ends
     * with it exactly once.
     */
    public static String fiStDdRtDy() {
        String path = MJSDK.GInPth();
        return !path.endsWith("") ? path.concat("") : path;
    }

    public static String gDID() {
        return generateUserId();
    }

    public static short getFFiT() {
        return getInstance().cacheStatus;
    }

    public static long getFLTFFi() {
        return getInstance().lastFetchTime;
    }

    /**
     * Reads a Remote Config long only when FiC is enabled and either a fetch time is recorded or
     * cacheStatus is 1. Otherwise it returns 0 without touching Remote Config; for example,
     * lastFetchTime 0 with cacheStatus -1 returns 0. Exceptions are printed and also yield 0.
     */
    public static long getFiCL(String key) {
        long fallback = 0L;
        try {
            if (MJSDK.getIsUseFiC()) {
                if (0L != getInstance().lastFetchTime) {
                    return FirebaseRemoteConfig.getInstance().getLong(key);
                }
                return 1 == getInstance().cacheStatus ? FirebaseRemoteConfig.getInstance().getLong(key) : fallback;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * Same gating as getFiCL, with "" as the default when FiC is off, nothing has been fetched, or
     * the read throws.
     */
    public static String getFiCS(String key) {
        try {
            if (MJSDK.getIsUseFiC()) {
                if (0L != getInstance().lastFetchTime) {
                    return FirebaseRemoteConfig.getInstance().getString(key);
                }
                if (1 == getInstance().cacheStatus) {
                    return FirebaseRemoteConfig.getInstance().getString(key);
                }
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getFiTCg() {
        return getInstance().userIdCache;
    }

    public static String getFiTGD() {
        return getInstance().gameIdCache;
    }

    public static f_2 getInstance() {
        return INSTANCE;
    }

    /**
     * Only exceptions thrown while queueing are caught here; failures inside the posted task are
     * handled by initializeFirebase itself.
     */
    public static void iFiND() {
        try {
            getInstance().initializeFirebase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a named FirebaseApp from config parts in a fixed order: API key, app id, database
     * URL, project id, bucket and sender id. Fewer than six parts throw
     * ArrayIndexOutOfBoundsException. With no current activity nothing is created and firestoreNew
     * stays null. FirebaseApp.initializeApp rejects a second app with the same name, so this is
     * meant to run once per process.
     */
    public static void itFSeMJCon(String config) {
        f_2 instance = getInstance();
        if (!StringUtils2.isNullOrEmpty(config)) {
            FirebaseOptions.Builder builder = new FirebaseOptions.Builder();
            String[] parts = config.split("");
            builder.setApiKey(parts[0]);
            builder.setApplicationId(parts[1]);
            builder.setDatabaseUrl(parts[2]);
            builder.setProjectId(parts[3]);
            builder.setStorageBucket(parts[4]);
            builder.setGaTrackingId(null);
            builder.setGcmSenderId(parts[5]);
            Context currentActivity = MJSDK.currentActivity;
            if (currentActivity != null) {
                instance.firestoreNew = FirebaseFirestore.getInstance(FirebaseApp.initializeApp(
                        currentActivity.getApplicationContext(), builder.build(), decodeLiteral("", 28536)));
            }
        }
    }

    /**
     * Same construction as itFSeMJCon under its own app name, but it also needs MJAct enabled and
     * stores the result in firestore, which the MJAct document methods require before they do
     * anything.
     */
    public static void itFSeMjAct(String config) {
        f_2 instance = getInstance();
        if (!StringUtils2.isNullOrEmpty(config) && MJSDK.getIsUseMJAct()) {
            FirebaseOptions.Builder builder = new FirebaseOptions.Builder();
            String[] parts = config.split("");
            builder.setApiKey(parts[0]);
            builder.setApplicationId(parts[1]);
            builder.setDatabaseUrl(parts[2]);
            builder.setProjectId(parts[3]);
            builder.setStorageBucket(parts[4]);
            builder.setGaTrackingId(null);
            builder.setGcmSenderId(parts[5]);
            Context currentActivity = MJSDK.currentActivity;
            if (currentActivity != null) {
                instance.firestore = FirebaseFirestore.getInstance(FirebaseApp.initializeApp(
                        currentActivity.getApplicationContext(), builder.build(), decodeLiteral("", 19635)));
            }
        }
    }

    // Decodes an obfuscated string literal by xoring each char with its index times the key and SEED_KEY.
    public static String xorDecode(String s, int key) {
        char[] chars = s.toCharArray();
        char[] result = new char[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // i * key is an int product that wraps, xor with the long SEED_KEY widens it, and the
            // cast keeps the low 16 bits. At index 0 the key adds nothing, so the first char
            // depends only on SEED_KEY.
            result[i] = (char) (int) (chars[i] ^ i * key ^ SEED_KEY);
        }
        return new String(result);
    }

    /**
     * Starts the server read of a document at attempt 0; queueFirestoreWrite retries or reports
     * through nRdFSeMjCon.
     */
    public static void raFeseEVSS(String collection, String docId) {
        getInstance().queueFirestoreWrite(0, collection, docId);
    }

    /**
     * Starts a field query at attempt 0; results and failures come back through nRdFSeMjAct.
     */
    public static void rdFSeMjAct(String field, String values) {
        getInstance().queueMjActDoc(0, field, values);
    }

    /**
     * Runs only when FiC is enabled and an activity exists. It loads a class by name and calls a
     * factory that takes a Context, then calls a boolean method on the result with true and
     * reports an event through MJSDK.TGE. Any exception in this chain is logged and followed by
     * h_2.getInstance().exitApp().
     */
    public static void rlOnFibEe() {
        if (MJSDK.getIsUseFiC()) {
            try {
                if (MJSDK.currentActivity == null) {
                    return;
                }
                Class cls = Class.forName(decodeLiteral("", 40686));
                // Method.invoke ignores its receiver only for static methods, so passing the Class
                // object here requires the factory to be static.
                Object instance = cls.getMethod(decodeLiteral("", 25643), Context.class)
                        .invoke(cls, MJSDK.currentActivity.getApplicationContext());
                cls.getMethod(decodeString("", "", -480009087), boolean.class).invoke(instance, Boolean.TRUE);
                JSONObject object = new JSONObject();
                object.put(xorDecode("", 1086278761), decodeString("", "", 1641357718));
                MJSDK.TGE(xorDecode("", -1459650916), object.toString());
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.logError(Logger2.join(decodeString("", "", 781481845)));
                Logger2.logError(Logger2.join(xorDecode("", 1082034172) + e.getMessage()));
                Logger2.logError(Logger2.join(xorDecode("", -22120735)));
                h_2.getInstance().exitApp();
            }
        }
    }

    /**
     * Writes the parsed JSON map to a Firestore document whose path joins field and the cleaned
     * shard key. It writes only when FiFL is on, authReady is set, firebaseApp exists and field,
     * shard and map are all non-empty. A null or empty shard key becomes "" and skips the write,
     * and every exception is swallowed.
     */
    public static void sFisUD(String field, String shardKey, String json) {
        f_2 self = getInstance();
        String safeShard;
        if (shardKey != null && !shardKey.isEmpty()) {
            // replaceAll takes its first argument as a regex, so the shard key is cleaned by
            // pattern before it becomes part of the document path.
            safeShard = shardKey.replaceAll("", "");
        } else {
            safeShard = "";
        }
        Map dataMap = c_2.getInstance().jsonStringToMap(json);
        try {
            if (MJSDK.getIsUseFiFL() && self.authReady && self.firebaseApp != null
                    && field != null && !field.isEmpty()
                    && safeShard != null && !safeShard.isEmpty()
                    && dataMap != null && dataMap.size() > 0) {
                FirebaseFirestore.getInstance(self.firebaseApp).document(field + "" + safeShard)
                        .set(dataMap)
                        .addOnSuccessListener(new UserDataSuccessListener())
                        .addOnFailureListener(new FailureLogger());
            }
        } catch (Exception e) {
        }
    }

    public static void setFFiT(short status) {
        getInstance().cacheStatus = status;
    }

    public static void setFLTFFi(long time) {
        getInstance().lastFetchTime = time;
    }

    public static void setFiTCg(String value) {
        getInstance().userIdCache = value;
    }

    public static void setFiTGD(String value) {
        getInstance().gameIdCache = value;
    }

    /**
     * Starts the id collection and query flow at attempt 0.
     */
    public static void trdFSeMjAct(String docId) {
        getInstance().queueMjActMjActWrite(0, docId);
    }

    public static void uatFSeMjAct(String docId, String json) {
        getInstance().queueMjActUpdate(0, docId, json);
    }

    /**
     * Posts the setup with a 5-second delay. The first block runs checkAndInit(false) and requests
     * the analytics app instance id; on an exception it turns FiC off and sets cacheStatus to 0,
     * so the config getters fall back to defaults. The second block builds the FiFL app once and
     * signs it in.
     */
    public final void initFirebaseAfterDelay() {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            if (MJSDK.getIsUseFiC()) {
                try {
                    checkAndInit(false);
                    Context currentActivity = MJSDK.currentActivity;
                    if (currentActivity == null) {
                        // This return leaves the whole posted lambda, so with no activity the FiFL
                        // block below is skipped as well.
                        return;
                    }
                    FirebaseAnalytics.getInstance(currentActivity.getApplicationContext()).getAppInstanceId()
                            .addOnSuccessListener(new AppInstanceIdListener());
                } catch (Exception e) {
                    MJSDK.setIsUseFiC(false);
                    cacheStatus = 0;
                }
            }
            if (MJSDK.getIsUseFiFL()) {
                try {
                    if (firebaseApp == null) {
                        FirebaseOptions.Builder builder = new FirebaseOptions.Builder();
                        // The config string comes from native code and is split into the same six
                        // ordered parts as in itFSeMJCon.
                        String[] parts = nGFiLP().split("");
                        builder.setApiKey(parts[0]);
                        builder.setApplicationId(parts[1]);
                        builder.setDatabaseUrl(parts[2]);
                        builder.setProjectId(parts[3]);
                        builder.setStorageBucket(parts[4]);
                        builder.setGaTrackingId(null);
                        builder.setGcmSenderId(parts[5]);
                        Context currentActivity = MJSDK.currentActivity;
                        if (currentActivity == null) {
                            return;
                        }
                        firebaseApp = FirebaseApp.initializeApp(currentActivity.getApplicationContext(), builder.build(),
                                decodeLiteral("", 33144));
                    }
                    FirebaseAuth auth = FirebaseAuth.getInstance(firebaseApp);
                    auth.l();
                    if (auth.getCurrentUser() == null) {
                        // FlAppAuthListener receives this instance and takes over when sign-in
                        // finishes; until then authReady stays false and the FiFL Firestore
                        // methods do nothing.
                        auth.signInAnonymously().addOnCompleteListener(new FlAppAuthListener(this));
                    } else {
                        // A user restored from an earlier session counts as ready at once, so the
                        // sync can start without a new sign-in.
                        authReady = Boolean.TRUE;
                        startDelayedFetch();
                    }
                } catch (Exception e) {
                }
            }
        }, 5000L);
    }

    /**
     * Reads every document of one fixed collection through the FiFL app and passes the snapshot to
     * ConfigSnapshotListener. It does nothing before authReady, and exceptions are swallowed.
     */
    public final void fetchFirestoreDoc() {
        String collection = decodeString("", "", -1812464916);
        try {
            if (MJSDK.getIsUseFiFL() && authReady) {
                FirebaseApp app = firebaseApp;
                if (app != null) {
                    FirebaseFirestore.getInstance(app).collection(collection).get()
                            .addOnSuccessListener(new ConfigSnapshotListener())
                            .addOnFailureListener(new FailureLogger());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Merges fields into an existing MJAct document. The collection depends on whether getIsAmaP()
     * is positive. When c_2.iNCn() is not positive it retries through queueMjActUpdate after 10
     * seconds while attempt is below 5, so at most five delayed retries follow the first try,
     * after which the update is dropped. Missing firestore, docId or json skip it silently.
     */
    public final void updateMjActDocument(String docId, String json, int attempt) {
        if (firestore != null && !StringUtils2.isNullOrEmpty(docId) && !StringUtils2.isNullOrEmpty(json)) {
            if (c_2.iNCn() > 0) {
                // The parser feature mask clears UseBigDecimal, so decimals are parsed as Double
                // rather than BigDecimal, a type that Firestore field values accept. update()
                // fails when the document does not exist yet.
                firestore.collection(MJSDK.getIsAmaP() > 0
                                ? decodeString("", "", 2075476184)
                                : xorDecode("", -1479921717)).document(docId)
                        .update((Map) JSON.parseObject(json, JSONObject.class,
                                JSON.DEFAULT_PARSER_FEATURE & ~Feature.UseBigDecimal.getMask()))
                        .addOnSuccessListener(new MjActUpdateSuccessListener())
                        .addOnFailureListener(new MjActUpdateFailureListener(this, attempt, docId, json));
            } else if (attempt < 5) {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> queueMjActUpdate(attempt + 1, docId, json), 10000L);
            }
        }
    }

    /**
     * Posts syncUserData only after the FiFL app exists and auth is ready, so the Firestore reads
     * it triggers have an app to use.
     */
    public final void startDelayedFetch() {
        try {
            if (MJSDK.getIsUseFiFL() && authReady && firebaseApp != null) {
                TaskExecutor.INSTANCE.postToHandlerThread(this::syncUserData, 0L);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Queues the main setup on the handler thread with no delay. The e_2.logEmbraceBreadFunc calls
     * around it run before and right after queueing, not around the task itself.
     */
    public final void initializeFirebase() {
        e_2.logEmbraceBreadFunc(decodeLiteral("", 13635));
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            if (MJSDK.getIsUseFiC()) {
                try {
                    if (MJSDK.currentActivity == null) {
                        // Returning here also skips the default-app auth, AdAssetLoader.start and
                        // ScheduledStarter.startIfEnabled, because they belong to the same lambda.
                        return;
                    }
                    if (MJSDK.getIsUseFirebaseFirstOpenTime()) {
                        // With first-open-time on, checkAndInit(true) waits for the status check
                        // and fetches 10 seconds later; otherwise the fetch starts at once with
                        // cacheTtl.
                        checkAndInit(true);
                    } else {
                        uploadRemoteConfigWrapper(cacheTtl, 0);
                    }
                } catch (Exception e) {
                    MJSDK.setIsUseFiC(false);
                    cacheStatus = 0;
                }
            }
            // The default FirebaseAuth is needed by any of the Database, Storage, Database-infobox
            // or CF features; with none enabled no sign-in is tried.
            if (MJSDK.getIsUseFiDB() || MJSDK.getIsUseFiS() || MJSDK.getIsUseFiDBI() || MJSDK.getIsUseFiCF()) {
                firebaseAuth = FirebaseAuth.getInstance();
                firebaseAuth.l();
                if (firebaseAuth.getCurrentUser() == null) {
                    if (MJSDK.getIsUseF()) {
                        AccessToken token = AccessToken.getCurrentAccessToken();
                        if (token != null) {
                            // A Facebook credential is used only when Facebook is enabled and a
                            // current access token exists; every other case signs in anonymously.
                            firebaseAuth.signInWithCredential(FacebookAuthProvider.getCredential(token.getToken()))
                                    .addOnCompleteListener(new ConnectionRetryListener(this));
                        } else {
                            firebaseAuth.signInAnonymously().addOnCompleteListener(new DbDataNoLoginListener(this));
                        }
                    } else {
                        firebaseAuth.signInAnonymously().addOnCompleteListener(new DbDataAnonListener(this));
                    }
                } else {
                    signedIn = Boolean.TRUE;
                }
            }
            AdAssetLoader.start(MJSDK.currentActivity, null);
            ScheduledStarter.INSTANCE.startIfEnabled();
        }, 0L);
        e_2.logEmbraceBreadFunc(decodeString("", "", 848486537));
    }

    /**
     * When gAID is still empty it retries through DelayedSyncTask every 5 seconds. When gAID
     * equals a fixed decoded value it does nothing. Otherwise it reads the config collection and
     * queries the user document keyed by the encrypted gAID, cleaned by the same kind of regex
     * replace as in sFisUD.
     */
    public final void syncUserData() {
        if (c_2.getgAID().isEmpty()) {
            TaskExecutor.INSTANCE.postToHandlerThread(new DelayedSyncTask(this), 5000L);
        } else if (!c_2.getgAID().contentEquals(decodeString("", "", -520877747))) {
            fetchFirestoreDoc();
            String id = Utils.encrypt(c_2.getgAID());
            queryFirestoreDoc(id != null && !id.isEmpty() ? id.replaceAll("", "") : "");
        }
    }

    /**
     * MMKV must be ready before FirebaseInitThread runs, so this re-checks every second through
     * BackgroundCheckRetryTask until it is.
     */
    public void ThCFiT() {
        if (MmkvStore.getInstance().ready) {
            new FirebaseInitThread(this).start();
        } else {
            TaskExecutor.INSTANCE.postToHandlerThread(new BackgroundCheckRetryTask(this), 1000L);
        }
    }

    /**
     * Returns 1 when there is no download to cancel or cancel() succeeded, and 0 when cancel()
     * refuses, for example on a task that has already finished.
     */
    public int clDlFiF() {
        StorageTask task = downloadTask;
        if (task != null) {
            if (task.cancel()) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return 1;
        }
    }

    /**
     * Deletes the player's remote file. Like the other Storage entry points, it runs the work at
     * once when signedIn is true and otherwise checks the default auth first. An existing user
     * sets signedIn and proceeds; with none, it signs in, using a Facebook credential only when
     * both MJSDK.getIsUseF() and e_2.getIsFIS() hold and a token exists. The listener then carries
     * the arguments to finish the call. An empty user root makes it do nothing.
     */
    public void deFiFe(String bucket, String fileName) {
        if (MJSDK.getIsUseFiS() && !getFirestoreUserRoot().isEmpty()) {
            if (signedIn) {
                uploadStorageSimple(bucket, fileName);
            } else {
                firebaseAuth = FirebaseAuth.getInstance();
                firebaseAuth.l();
                if (firebaseAuth.getCurrentUser() == null) {
                    if (MJSDK.getIsUseF() && e_2.getIsFIS()) {
                        AccessToken token = AccessToken.getCurrentAccessToken();
                        if (token != null) {
                            firebaseAuth.signInWithCredential(FacebookAuthProvider.getCredential(token.getToken()))
                                    .addOnCompleteListener(new DeleteFileFacebookAuthListener(this, bucket, fileName));
                        } else {
                            firebaseAuth.signInAnonymously()
                                    .addOnCompleteListener(new DeleteFileAnonAuthListener(this, bucket, fileName));
                        }
                    } else {
                        firebaseAuth.signInAnonymously()
                                .addOnCompleteListener(new DeleteFileAnonAuthListener(this, bucket, fileName));
                    }
                } else {
                    signedIn = Boolean.TRUE;
                    uploadStorageSimple(bucket, fileName);
                }
            }
        }
    }

    /**
     * Non-forced download. When Storage is off or the user root is empty, it calls fhFUIN() if
     * loginType is 1 and iFAlL() is set with an empty gFbUId(), then reports failure code 0 so the
     * engine always gets an answer.
     */
    public void dlFiF(String bucket, String fileName, String targetPath) {
        if (MJSDK.getIsUseFiS() && !getFirestoreUserRoot().isEmpty()) {
            if (signedIn) {
                uploadStorageRunnableTagged(bucket, fileName, targetPath, false);
            } else {
                firebaseAuth = FirebaseAuth.getInstance();
                firebaseAuth.l();
                if (firebaseAuth.getCurrentUser() == null) {
                    if (MJSDK.getIsUseF() && e_2.getIsFIS()) {
                        AccessToken token = AccessToken.getCurrentAccessToken();
                        if (token != null) {
                            firebaseAuth.signInWithCredential(FacebookAuthProvider.getCredential(token.getToken()))
                                    .addOnCompleteListener(
                                            new DownloadTokenListener(this, bucket, fileName, targetPath));
                        } else {
                            firebaseAuth.signInAnonymously().addOnCompleteListener(
                                    new DownloadNoLoginListener(this, bucket, fileName, targetPath));
                        }
                    } else {
                        firebaseAuth.signInAnonymously().addOnCompleteListener(
                                new DownloadAnonListener(this, bucket, fileName, targetPath));
                    }
                } else {
                    signedIn = Boolean.TRUE;
                    uploadStorageRunnableTagged(bucket, fileName, targetPath, false);
                }
            }
        } else {
            if (1 == loginType && h_2.getInstance().iFAlL() != 0 && h_2.getInstance().gFbUId().isEmpty()) {
                h_2.getInstance().fhFUIN();
            }
            postDownloadFileFailed(0);
        }
    }

    /**
     * Same flow as dlFiF, but passes force = true so the download check later ignores the stored
     * version.
     */
    public void fDlFiF(String bucket, String fileName, String targetPath) {
        if (MJSDK.getIsUseFiS() && !getFirestoreUserRoot().isEmpty()) {
            if (signedIn) {
                uploadStorageRunnableTagged(bucket, fileName, targetPath, true);
            } else {
                firebaseAuth = FirebaseAuth.getInstance();
                firebaseAuth.l();
                if (firebaseAuth.getCurrentUser() == null) {
                    if (MJSDK.getIsUseF() && e_2.getIsFIS()) {
                        AccessToken token = AccessToken.getCurrentAccessToken();
                        if (token != null) {
                            firebaseAuth.signInWithCredential(FacebookAuthProvider.getCredential(token.getToken()))
                                    .addOnCompleteListener(
                                            new ForceDownloadTokenListener(this, bucket, fileName, targetPath));
                        } else {
                            firebaseAuth.signInAnonymously().addOnCompleteListener(
                                    new TaskResultHandler(this, bucket, fileName, targetPath));
                        }
                    } else {
                        firebaseAuth.signInAnonymously().addOnCompleteListener(
                                new ForceDownloadAnonListener(this, bucket, fileName, targetPath));
                    }
                } else {
                    signedIn = Boolean.TRUE;
                    uploadStorageRunnableTagged(bucket, fileName, targetPath, true);
                }
            }
        } else {
            if (1 == loginType && h_2.getInstance().iFAlL() != 0 && h_2.getInstance().gFbUId().isEmpty()) {
                h_2.getInstance().fhFUIN();
            }
            postDownloadFileFailed(0);
        }
    }

    /**
     * Forced upload through the same sign-in flow. Unlike the download paths, an unusable Storage
     * setup sends no failure callback to the engine.
     */
    public void fUlFiF(String bucket, String fileName, String targetPath) {
        if (MJSDK.getIsUseFiS() && !getFirestoreUserRoot().isEmpty()) {
            if (signedIn) {
                uploadStorageFile(bucket, fileName, targetPath, true);
            } else {
                firebaseAuth = FirebaseAuth.getInstance();
                firebaseAuth.l();
                if (firebaseAuth.getCurrentUser() == null) {
                    if (MJSDK.getIsUseF() && e_2.getIsFIS()) {
                        AccessToken token = AccessToken.getCurrentAccessToken();
                        if (token != null) {
                            firebaseAuth.signInWithCredential(FacebookAuthProvider.getCredential(token.getToken()))
                                    .addOnCompleteListener(
                                            new ForceUploadTokenListener(this, bucket, fileName, targetPath));
                        } else {
                            firebaseAuth.signInAnonymously().addOnCompleteListener(
                                    new ForceUploadNoLoginListener(this, bucket, fileName, targetPath));
                        }
                    } else {
                        firebaseAuth.signInAnonymously().addOnCompleteListener(
                                new ForceUploadAnonListener(this, bucket, fileName, targetPath));
                    }
                } else {
                    signedIn = Boolean.TRUE;
                    uploadStorageFile(bucket, fileName, targetPath, true);
                }
            }
        } else if (1 == loginType && h_2.getInstance().iFAlL() != 0 && h_2.getInstance().gFbUId().isEmpty()) {
            h_2.getInstance().fhFUIN();
        }
    }

    /**
     * Downloads from the secondary storage app, starting at attempt 0 with no tag; the outcome
     * reaches callback through the listeners set up in uploadWithListener.
     */
    public void fiStDdFe(@NonNull String remotePath, @NonNull String localPath, @NonNull String fileKey,
                         @Nullable ConfigCallback callback) {
        uploadWithListener(remotePath, localPath, fileKey, callback, 0, null);
    }

    /**
     * Reads object metadata from the secondary app at attempt 0; the callback gets false and null
     * when Storage is off or the path is empty.
     */
    public void fiStRSMd(@NonNull String path, @Nullable JsonCallback callback) {
        downloadWithCallback(path, callback, 0);
    }

    /**
     * Returns the first part of gameIdCache, or "" when the cache is null or empty.
     */
    public String gFiTGId() {
        String gid = gameIdCache;
        String val = "";
        if (gid != null && gid.length() > 0) {
            String[] parts = gameIdCache.split("");
            if (parts.length > 0) {
                val = parts[0];
            }
        }
        return val;
    }

    /**
     * Returns the second part of gameIdCache, or "" when there are fewer than two parts.
     */
    public String gFiTTId() {
        String gid = gameIdCache;
        String val = "";
        if (gid != null && gid.length() > 0) {
            String[] parts = gameIdCache.split("");
            if (1 < parts.length) {
                val = parts[1];
            }
        }
        return val;
    }

    /**
     * index is 1-based and selects the first value of a pair: index 3 reads part (3 - 1) * 2 = 4.
     * An index below 1 or past the end gives "".
     */
    public String gFiTV1(int index) {
        String uid = userIdCache;
        String val = "";
        if (uid != null && uid.length() > 0 && index >= 1) {
            String[] parts = userIdCache.split("");
            int pos = (index - 1) * 2;
            if (pos < parts.length) {
                val = parts[pos];
            }
        }
        return val;
    }

    /**
     * Second value of the pair: index 3 reads part (3 - 1) * 2 + 1 = 5; an out-of-range index
     * gives "".
     */
    public String gFiTV2(int index) {
        String uid = userIdCache;
        String val = "";
        if (uid != null && uid.length() > 0 && index >= 1) {
            String[] parts = userIdCache.split("");
            int pos = (index - 1) * 2 + 1;
            if (pos < parts.length) {
                val = parts[pos];
            }
        }
        return val;
    }

    public int gIbVe() {
        return infoboxVersion;
    }

    public boolean getFiIS() {
        return initialized;
    }

    /**
     * Returns a daily cached value from a URL fetch. When not signed in it only starts sign-in and
     * returns "". When signed in it returns cachedValue only if it is non-empty and lastSyncDate
     * falls on today. Otherwise it starts at most one UrlFetcher per day and returns "" while that
     * runs.
     */
    public String gtFiDBD(String path) {
        boolean isUseFiDB = MJSDK.getIsUseFiDB();
        String result = "";
        if (isUseFiDB) {
            if (!signedIn) {
                firebaseAuth = FirebaseAuth.getInstance();
                firebaseAuth.l();
                if (firebaseAuth.getCurrentUser() == null) {
                    if (MJSDK.getIsUseF() && e_2.getIsFIS()) {
                        AccessToken token = AccessToken.getCurrentAccessToken();
                        if (token != null) {
                            firebaseAuth.signInWithCredential(FacebookAuthProvider.getCredential(token.getToken()))
                                    .addOnCompleteListener(new DbDataTokenListener(this));
                        } else {
                            firebaseAuth.signInAnonymously().addOnCompleteListener(new DbDataNoLoginListener(this));
                        }
                    } else {
                        firebaseAuth.signInAnonymously().addOnCompleteListener(new DbDataAnonListener(this));
                    }
                } else {
                    signedIn = Boolean.TRUE;
                }
            } else {
                Date currentDate = new Date();
                Locale locale = Locale.US;
                String pattern = xorDecode("", -821178964);
                // Locale.US keeps the formatted date text the same whatever the device locale, so
                // the same-day comparison does not depend on language settings.
                DateFormat dateFormat = new SimpleDateFormat(pattern, locale);
                String currentDateStr = dateFormat.format(currentDate);
                Boolean no = Boolean.FALSE;
                Date lsd = lastSyncDate;
                Boolean isSameDay;
                if (lsd != null) {
                    if (dateFormat.format(lsd).equalsIgnoreCase(currentDateStr)) {
                        isSameDay = Boolean.TRUE;
                    } else {
                        // A sync date from another day re-arms shouldRefresh, so the first call on
                        // a new day can start a fresh fetch.
                        shouldRefresh = Boolean.TRUE;
                        isSameDay = no;
                    }
                } else {
                    isSameDay = no;
                }
                if (!cachedValue.isEmpty() && isSameDay) {
                    result = cachedValue;
                } else if (shouldRefresh) {
                    // The flag is cleared before the fetch thread starts, so calls made while it
                    // runs return "" without starting another.
                    shouldRefresh = no;
                    new UrlFetcher(this, path).start();
                }
            }
        }
        return result;
    }

    /**
     * Reads an infobox value at a path built from key and value; with the infobox database off it
     * reports update failure straight away.
     */
    public void gtFiIbU(String key, String value) {
        if (MJSDK.getIsUseFiDBI()) {
            if (signedIn) {
                saveRealtimePair(key, value);
            } else {
                firebaseAuth = FirebaseAuth.getInstance();
                firebaseAuth.l();
                if (firebaseAuth.getCurrentUser() == null) {
                    if (MJSDK.getIsUseF() && e_2.getIsFIS()) {
                        AccessToken token = AccessToken.getCurrentAccessToken();
                        if (token != null) {
                            firebaseAuth.signInWithCredential(FacebookAuthProvider.getCredential(token.getToken()))
                                    .addOnCompleteListener(new SignInCompleteListener(this, key, value));
                        } else {
                            firebaseAuth.signInAnonymously()
                                    .addOnCompleteListener(new InfoboxNoLoginListener(this, key, value));
                        }
                    } else {
                        firebaseAuth.signInAnonymously()
                                .addOnCompleteListener(new InfoboxAnonListener(this, key, value));
                    }
                } else {
                    signedIn = Boolean.TRUE;
                    saveRealtimePair(key, value);
                }
            }
        } else {
            postInfoboxUpdateFailed();
        }
    }

    /**
     * Reads the infobox version node for key; with the infobox database off it reports "need
     * update" with state 0.
     */
    public void gtFiIbV(String key) {
        if (MJSDK.getIsUseFiDBI()) {
            if (signedIn) {
                saveRealtimeNode(key);
            } else {
                firebaseAuth = FirebaseAuth.getInstance();
                firebaseAuth.l();
                if (firebaseAuth.getCurrentUser() == null) {
                    if (MJSDK.getIsUseF() && e_2.getIsFIS()) {
                        AccessToken token = AccessToken.getCurrentAccessToken();
                        if (token != null) {
                            firebaseAuth.signInWithCredential(FacebookAuthProvider.getCredential(token.getToken()))
                                    .addOnCompleteListener(new InfoboxVersionTokenListener(this, key));
                        } else {
                            firebaseAuth.signInAnonymously()
                                    .addOnCompleteListener(new InfoboxVersionNoLoginListener(this, key));
                        }
                    } else {
                        firebaseAuth.signInAnonymously()
                                .addOnCompleteListener(new InfoboxVersionAnonListener(this, key));
                    }
                } else {
                    signedIn = Boolean.TRUE;
                    saveRealtimeNode(key);
                }
            }
        } else {
            postInfoboxNeedUpdate(0);
        }
    }

    /**
     * Reads remote file metadata for the engine. callbackKey must be a non-empty JSON object
     * string: it is parsed only as a check, and a parse error reports failure before any sign-in.
     * Storage off or an empty root reports failure too, after the same fhFUIN() check as the
     * download paths.
     */
    public void gtFiMD(String bucket, String fileName, String callbackKey) {
        if (MJSDK.getIsUseFiS() && !getFirestoreUserRoot().isEmpty() && !callbackKey.isEmpty()) {
            try {
                new org.json.JSONObject(callbackKey);
            } catch (JSONException e) {
                e.printStackTrace();
                postMetaDataFailed();
                return;
            }
            if (signedIn) {
                readMetadata(bucket, fileName, callbackKey);
            } else {
                firebaseAuth = FirebaseAuth.getInstance();
                firebaseAuth.l();
                if (firebaseAuth.getCurrentUser() == null) {
                    if (MJSDK.getIsUseF() && e_2.getIsFIS()) {
                        AccessToken token = AccessToken.getCurrentAccessToken();
                        if (token != null) {
                            firebaseAuth.signInWithCredential(FacebookAuthProvider.getCredential(token.getToken()))
                                    .addOnCompleteListener(
                                            new MetaSaveTokenListener(this, bucket, fileName, callbackKey));
                        } else {
                            firebaseAuth.signInAnonymously().addOnCompleteListener(
                                    new MetaSaveNoLoginListener(this, bucket, fileName, callbackKey));
                        }
                    } else {
                        firebaseAuth.signInAnonymously().addOnCompleteListener(
                                new MetaSaveAnonListener(this, bucket, fileName, callbackKey));
                    }
                } else {
                    signedIn = Boolean.TRUE;
                    readMetadata(bucket, fileName, callbackKey);
                }
            }
        } else {
            if (1 == loginType && h_2.getInstance().iFAlL() != 0 && h_2.getInstance().gFbUId().isEmpty()) {
                h_2.getInstance().fhFUIN();
            }
            postMetaDataFailed();
        }
    }

    public String gtFiRkI() {
        return buildUserKey();
    }

    /**
     * Reads scores under key; with the database off it reports failure with an empty message.
     */
    public void gtFiS(String key) {
        if (MJSDK.getIsUseFiDB()) {
            if (signedIn) {
                fetchRealtimeValue(key);
            } else {
                firebaseAuth = FirebaseAuth.getInstance();
                firebaseAuth.l();
                if (firebaseAuth.getCurrentUser() == null) {
                    if (MJSDK.getIsUseF() && e_2.getIsFIS()) {
                        AccessToken token = AccessToken.getCurrentAccessToken();
                        if (token != null) {
                            firebaseAuth.signInWithCredential(FacebookAuthProvider.getCredential(token.getToken()))
                                    .addOnCompleteListener(new ScoresTokenListener(this, key));
                        } else {
                            firebaseAuth.signInAnonymously().addOnCompleteListener(new ScoresNoTokenListener(this, key));
                        }
                    } else {
                        firebaseAuth.signInAnonymously().addOnCompleteListener(new ScoresNoLoginListener(this, key));
                    }
                } else {
                    signedIn = Boolean.TRUE;
                    fetchRealtimeValue(key);
                }
            }
        } else {
            postGetScoresFailed("");
        }
    }

    public void gtFiSBFBUI(String rootKey, String subPath) {
        // The full path is built before the feature check, so the failure callback below also gets
        // the prefixed path.
        String fullPath = decodeLiteral("", 37584) + subPath;
        if (MJSDK.getIsUseFiDB()) {
            if (signedIn) {
                saveRealtimeValue(rootKey, fullPath);
            } else {
                firebaseAuth = FirebaseAuth.getInstance();
                firebaseAuth.l();
                if (firebaseAuth.getCurrentUser() == null) {
                    if (MJSDK.getIsUseF() && e_2.getIsFIS()) {
                        AccessToken token = AccessToken.getCurrentAccessToken();
                        if (token != null) {
                            firebaseAuth.signInWithCredential(FacebookAuthProvider.getCredential(token.getToken()))
                                    .addOnCompleteListener(new FbScoresTokenListener(this, rootKey, fullPath));
                        } else {
                            firebaseAuth.signInAnonymously()
                                    .addOnCompleteListener(new FbScoresNoLoginListener(this, rootKey, fullPath));
                        }
                    } else {
                        firebaseAuth.signInAnonymously()
                                .addOnCompleteListener(new FbScoresAnonListener(this, rootKey, fullPath));
                    }
                } else {
                    signedIn = Boolean.TRUE;
                    saveRealtimeValue(rootKey, fullPath);
                }
            }
        } else {
            postGetScoresFailed(fullPath);
        }
    }

    public void iFi() {
        initFirebaseAfterDelay();
    }

    /**
     * Asks whether a remote file needs downloading; with Storage off or an empty root it reports
     * state 2 right away.
     */
    public void iNDlFiF(String bucket, String fileName) {
        if (MJSDK.getIsUseFiS() && !getFirestoreUserRoot().isEmpty()) {
            if (signedIn) {
                uploadStorageSimpleAlt(bucket, fileName);
            } else {
                firebaseAuth = FirebaseAuth.getInstance();
                firebaseAuth.l();
                if (firebaseAuth.getCurrentUser() == null) {
                    if (MJSDK.getIsUseF() && e_2.getIsFIS()) {
                        AccessToken token = AccessToken.getCurrentAccessToken();
                        if (token != null) {
                            firebaseAuth.signInWithCredential(FacebookAuthProvider.getCredential(token.getToken()))
                                    .addOnCompleteListener(new CheckVersionTokenListener(this, bucket, fileName));
                        } else {
                            firebaseAuth.signInAnonymously()
                                    .addOnCompleteListener(new CheckVersionNoLoginListener(this, bucket, fileName));
                        }
                    } else {
                        firebaseAuth.signInAnonymously()
                                .addOnCompleteListener(new CheckVersionAnonListener(this, bucket, fileName));
                    }
                } else {
                    signedIn = Boolean.TRUE;
                    uploadStorageSimpleAlt(bucket, fileName);
                }
            }
        } else {
            if (1 == loginType && h_2.getInstance().iFAlL() != 0 && h_2.getInstance().gFbUId().isEmpty()) {
                h_2.getInstance().fhFUIN();
            }
            postIsNeedDownloadFile(2);
        }
    }

    /**
     * Resets one MMKV namespace: it is opened when not yet in mmkvMap and cleared with clearAll
     * when already open, and only while the store is ready. Then the current lastTimestamp is
     * written under a key made from the user root, and only after that write is lastTimestamp set
     * back to 0.
     */
    public void sFiRpDC() {
        MmkvStore mmkvStore = MmkvStore.getInstance();
        String namespace = decodeString("", "", 1270148863);
        if (mmkvStore.ready) {
            if (!mmkvStore.mmkvMap.containsKey(namespace)) {
                mmkvStore.openMmkv(namespace);
            } else {
                ((MMKV) mmkvStore.mmkvMap.get(namespace)).clearAll();
            }
        }
        long curTs = lastTimestamp;
        MmkvStore store = MmkvStore.getInstance();
        String key = getFirestoreUserRoot() + xorDecode("", -1293436729);
        Long value = curTs;
        store.putLong(decodeString("", "", 1433892830), key, value);
        lastTimestamp = 0L;
    }

    /**
     * Stores timestamp under a key prefixed by the user root; with Storage off the root is "", so
     * every user shares the same key.
     */
    public void sFiSLV(long timestamp) {
        MmkvStore store = MmkvStore.getInstance();
        String key = getFirestoreUserRoot() + decodeLiteral("", 35795);
        Long value = timestamp;
        store.putLong(decodeLiteral("", 32019), key, value);
    }

    public void setFiCE(long seconds) {
        getInstance().cacheTtl = seconds;
    }

    public void setFiIS(boolean status) {
        initialized = status;
    }

    public void setSnTe(int type) {
        loginType = type;
    }

    /**
     * Saves a score under key for the current user. With the database off nothing happens and no
     * callback is sent, and saveDbFieldsInt also skips the write when buildUserKey() returns "".
     */
    public void smFiS(String key, int score) {
        if (MJSDK.getIsUseFiDB()) {
            if (signedIn) {
                saveDbFieldsInt(score, key, buildUserKey());
            } else {
                firebaseAuth = FirebaseAuth.getInstance();
                firebaseAuth.l();
                if (firebaseAuth.getCurrentUser() == null) {
                    if (MJSDK.getIsUseF() && e_2.getIsFIS()) {
                        AccessToken token = AccessToken.getCurrentAccessToken();
                        if (token != null) {
                            firebaseAuth.signInWithCredential(FacebookAuthProvider.getCredential(token.getToken()))
                                    .addOnCompleteListener(new SaveScoreTokenListener(this, key, score));
                        } else {
                            firebaseAuth.signInAnonymously()
                                    .addOnCompleteListener(new SaveScoreNoLoginListener(this, key, score));
                        }
                    } else {
                        firebaseAuth.signInAnonymously()
                                .addOnCompleteListener(new SaveScoreAnonListener(this, key, score));
                    }
                } else {
                    signedIn = Boolean.TRUE;
                    saveDbFieldsInt(score, key, buildUserKey());
                }
            }
        }
    }

    public void ulFiEF(String bucket, String remote, boolean flag) {
        uploadWithRunnableFlag(bucket, remote, flag, null);
    }

    /**
     * Posts the whole non-forced upload flow, including sign-in, to the handler thread.
     */
    public void ulFiF(String bucket, String fileName, String targetPath) {
        queueMjActUploadAll(bucket, fileName, targetPath);
    }

    public void ulFiEF(String bucket, String remote, boolean flag, Runnable callback) {
        uploadWithRunnableFlag(bucket, remote, flag, callback);
    }

    public static void postDownloadFileSuccess() {
        TaskExecutor.INSTANCE.postToHandlerThread(f_2::notifyDownloadFileSuccess, 0L);
    }

    public static void postGetScoresFailed(String message) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> notifyGetScoresFailed(message), 0L);
    }

    public static void postInfoboxUpdateFailed() {
        TaskExecutor.INSTANCE.postToHandlerThread(f_2::notifyInfoboxUpdateFailed, 0L);
    }

    /**
     * Registers FirebaseJsonListener on the reference at key plus a fixed suffix, through its
     * query chain; the listener gets this instance to report the result.
     */
    public final void fetchRealtimeValue(String key) {
        if (MJSDK.getIsUseFiDB()) {
            FirebaseDatabase.getInstance().getReference("" + key + decodeLiteral("", 26216)).f()
                    .e(100).b(new FirebaseJsonListener(this));
            return;
        }
        postGetScoresFailed("");
    }

    /**
     * With MJAct off the update is dropped and no callback is sent; otherwise the write runs on
     * the handler thread with the given attempt count.
     */
    public final void queueMjActUpdate(int attempt, String docId, String json) {
        if (!MJSDK.getIsUseMJAct()) {
            return;
        }
        TaskExecutor.INSTANCE.postToHandlerThread(() -> updateMjActDocument(docId, json, attempt), 0L);
    }

    /**
     * StorageCallback gets the path so that success and failure reports can name the same path the
     * engine asked for.
     */
    public final void saveRealtimeValue(String key, String path) {
        if (MJSDK.getIsUseFiDB()) {
            FirebaseDatabase.getInstance()
                    .getReference("" + key + xorDecode("", -564861614) + path)
                    .b(new StorageCallback(this, path));
            return;
        }
        postGetScoresFailed(path);
    }

    public static void postMetaDataSuccess(String metadata) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> notifyMetaDataSuccess(metadata), 0L);
    }

    public static void postInfoboxNeedUpdate(int state) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> notifyInfoboxNeedUpdate(state), 0L);
    }

    public static void postInfoboxUpdateSuccess(String info) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> notifyInfoboxUpdateSuccess(info), 0L);
    }

    /**
     * Ignores both arguments and reports a fixed message with an empty key and code 0 to native
     * code.
     */
    public final void reportMjConSkipped(String collection, String docId) {
        nRdFSeMjCon("", decodeString("", "", -1335119277), 0);
    }

    /**
     * Compares the given version with the one stored for this user root and starts a
     * FileUploadThread when version <= storedVersion or force is set. For example, stored 5 with
     * version 5 uploads, and version 6 is skipped unless forced. The thread gets both numbers. An
     * unusable Storage setup only runs the fhFUIN() check.
     */
    public static void uploadFileIfNewer(long version, f_2 bridge, String bucket, String localPath,
                                         String targetPath, boolean force) {
        if (MJSDK.getIsUseFiS() && !bridge.getFirestoreUserRoot().isEmpty()) {
            MmkvStore store = MmkvStore.getInstance();
            String key = bridge.getFirestoreUserRoot() + xorDecode("", 796863051);
            long storedVersion = store.getLong(decodeString("", "", -2143031889), key);
            if (version <= storedVersion || force) {
                new FileUploadThread(bridge, targetPath, localPath, bucket, force, storedVersion, version).start();
            }
        } else if (1 == bridge.loginType && h_2.getInstance().iFAlL() != 0 && h_2.getInstance().gFbUId().isEmpty()) {
            h_2.getInstance().fhFUIN();
        }
    }

    /**
     * Downloads the player's file unless the stored version is already at least the given one.
     * Stored 7 with version 7 and no force reports code 1; version 8 downloads. The remote path is
     * bucket, separator, user root, separator and the last segment of localPath, and the data goes
     * to targetPath. The task is kept in downloadTask so clDlFiF can cancel it. Exceptions and an
     * unusable setup report code 0.
     */
    public static void downloadFileIfNewer(long version, f_2 bridge, String bucket, String localPath,
                                           String targetPath, boolean force) {
        if (MJSDK.getIsUseFiS() && !bridge.getFirestoreUserRoot().isEmpty()) {
            MmkvStore store = MmkvStore.getInstance();
            String key = bridge.getFirestoreUserRoot() + decodeString("", "", -1111360275);
            if (version <= store.getLong(decodeLiteral("", 23956), key) && !force) {
                postDownloadFileFailed(1);
            } else {
                StorageReference storageRoot = FirebaseStorage.getInstance().getReference();
                try {
                    Uri uri = Uri.fromFile(new File(localPath));
                    StorageReference ref = storageRoot.child(bucket + decodeString("", "", -1201274209)
                            + bridge.getFirestoreUserRoot() + "" + uri.getLastPathSegment());
                    File file = new File(targetPath);
                    if (!file.exists()) {
                        // The target file is created first so getFile has an existing file to
                        // write into; if createNewFile throws, the catch reports code 0.
                        file.createNewFile();
                    }
                    (bridge.downloadTask = ref.getFile(file))
                            .addOnSuccessListener(new StorageSuccessListener(bridge, version))
                            .addOnFailureListener(new DownloadFailedListener(bridge));
                } catch (Exception e) {
                    e.printStackTrace();
                    postDownloadFileFailed(0);
                }
            }
        } else {
            if (1 == bridge.loginType && h_2.getInstance().iFAlL() != 0 && h_2.getInstance().gFbUId().isEmpty()) {
                h_2.getInstance().fhFUIN();
            }
            postDownloadFileFailed(0);
        }
    }

    public static void postIsNeedDownloadFile(int state) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> notifyIsNeedDownloadFile(state), 0L);
    }

    /**
     * Ignores its arguments and reports a fixed failure message to native code after
     * queueFirestoreWrite runs out of retries.
     */
    public static void reportMjConFailed(String collection, String docId) {
        nRdFSeMjCon("", decodeString("", "", 2007969255), 0);
    }

    /**
     * Forwards state unchanged; within this class the value 0 comes from disabled or failed paths.
     * For callType 4 the callback id comes from mapCallbackJS under its own key, with the same
     * warning and error logs as the other JS paths.
     */
    public static void notifyInfoboxNeedUpdate(int state) {
        long currentTimeMillis = System.currentTimeMillis();
        int callType = MJSDK.callType;
        if (callType == 2) {
            CallBackInterfaceForCocos.nativefirebaseInfoboxIsNeedUpdate(state);
        } else if (callType == 3) {
            CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
            if (callbackUnity != null) {
                callbackUnity.onFirebaseInfoboxIsNeedUpdateListener(state);
            } else {
                Logger2.logError(Logger2.join(xorDecode("", 1973668595)));
            }
        } else if (callType == 4) {
            String message;
            if (MJSDK.callbackJS != null) {
                Map<String, String> mapCallbackJS = MJSDK.mapCallbackJS;
                if (mapCallbackJS != null) {
                    String callbackId = mapCallbackJS.get(decodeLiteral("", 7002));
                    if (callbackId != null) {
                        MJSDK.callbackJS.checkIsNeedUpdate(callbackId, state);
                    } else {
                        String warning = decodeLiteral("", 10917);
                        Log.w(xorDecode("", 1149723820), warning);
                    }
                } else {
                    message = xorDecode("", -729091459);
                    Log.e(decodeString("", "", -589288234), message);
                }
            } else {
                message = xorDecode("", -729091459);
                Log.e(decodeString("", "", -589288234), message);
            }
        } else {
            Logger2.logError(Logger2.join(decodeString("", "", -1837697667)));
        }
        e_2.tgFiTCBPE(currentTimeMillis, decodeString("", "", 2027328286));
    }

    /**
     * Builds the version node path from key, one of two segments chosen by getIsFiDBIDebugMode(),
     * and a final suffix, so debug and release reads use different nodes.
     * InfoboxVersionValueListener gets the result.
     */
    public final void saveRealtimeNode(String key) {
        if (MJSDK.getIsUseFiDBI()) {
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            String path = "" + key + xorDecode("", 1634905788);
            database.getReference((MJSDK.getIsFiDBIDebugMode()
                            ? PathUtils.combine(path, decodeString("", "", 1065286349))
                            : PathUtils.combine(path, decodeString("", "", 1805434498)))
                            + xorDecode("", -904979387))
                    .b(new InfoboxVersionValueListener(this));
            return;
        }
        postInfoboxNeedUpdate(0);
    }

    public static void notifyGetScoresFailed(String message) {
        if (message.startsWith(decodeString("", "", -1219229968))) {
            message = message.replace(xorDecode("", -1734630740), "");
        }
        long currentTimeMillis = System.currentTimeMillis();
        int callType = MJSDK.callType;
        if (callType == 2) {
            CallBackInterfaceForCocos.nativefirebaseGetScoresFailed();
        } else if (callType == 3) {
            CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
            if (callbackUnity != null) {
                callbackUnity.onFirebaseGetScoresFailedListener();
            } else {
                Logger2.logError(Logger2.join(decodeLiteral("", 26659)));
            }
        } else {
            Logger2.logError(Logger2.join(decodeString("", "", -2016966521)));
        }
        e_2.tgFiTCBPE(currentTimeMillis, decodeLiteral("", 57993));
    }

    /**
     * Like saveRealtimeNode, but after choosing the debug or release segment it appends value, so
     * each value is read from its own child path.
     */
    public final void saveRealtimePair(String key, String value) {
        if (MJSDK.getIsUseFiDBI()) {
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            String path = "" + key + xorDecode("", -1565384837);
            database.getReference(PathUtils.combine(MJSDK.getIsFiDBIDebugMode()
                            ? PathUtils.combine(path, decodeString("", "", 860073673))
                            : PathUtils.combine(path, xorDecode("", -1641551397)), "") + value)
                    .b(new InfoboxUpdateValueListener(this));
            return;
        }
        postInfoboxUpdateFailed();
    }

    /**
     * The whole check runs inside one handler-thread task, so sign-in and the upload start are
     * never done on the caller's thread. An unusable Storage setup only runs the fhFUIN() check
     * and sends no callback.
     */
    public final void queueMjActUploadAll(String bucket, String fileName, String targetPath) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            if (MJSDK.getIsUseFiS() && !getFirestoreUserRoot().isEmpty()) {
                if (signedIn) {
                    uploadStorageFile(bucket, fileName, targetPath, false);
                } else {
                    firebaseAuth = FirebaseAuth.getInstance();
                    firebaseAuth.l();
                    if (firebaseAuth.getCurrentUser() == null) {
                        if (MJSDK.getIsUseF() && e_2.getIsFIS()) {
                            AccessToken token = AccessToken.getCurrentAccessToken();
                            if (token != null) {
                                firebaseAuth.signInWithCredential(FacebookAuthProvider.getCredential(token.getToken()))
                                        .addOnCompleteListener(
                                                new UploadTokenSignInListener(this, bucket, fileName, targetPath));
                            } else {
                                firebaseAuth.signInAnonymously().addOnCompleteListener(
                                        new UploadNoLoginListener(this, bucket, fileName, targetPath));
                            }
                        } else {
                            firebaseAuth.signInAnonymously().addOnCompleteListener(
                                    new UploadAnonListener(this, bucket, fileName, targetPath));
                        }
                    } else {
                        signedIn = Boolean.TRUE;
                        uploadStorageFile(bucket, fileName, targetPath, false);
                    }
                }
                return;
            }
            if (1 == loginType && h_2.getInstance().iFAlL() != 0 && h_2.getInstance().gFbUId().isEmpty()) {
                h_2.getInstance().fhFUIN();
            }
        }, 0L);
    }

    /**
     * Reads one document straight from the server with Source.SERVER, which skips the local cache,
     * and passes the start time to the success listener. While c_2.iNCn() is not positive it
     * retries every 10 seconds: attempt 4 retries as 5, and attempt 5 reports failure. Missing
     * inputs or no firestoreNew report the skipped case instead.
     */
    public final void queueFirestoreWrite(int attempt, String collection, String docId) {
        if (!StringUtils2.isNullOrEmpty(collection) && !StringUtils2.isNullOrEmpty(docId) && firestoreNew != null) {
            if (c_2.iNCn() > 0) {
                long startTime = System.currentTimeMillis();
                firestoreNew.collection(collection).document(docId).get(Source.SERVER)
                        .addOnSuccessListener(new MjConReadSuccessListener(collection, docId, startTime))
                        .addOnFailureListener(new MjConReadFailureListener(this, attempt, collection, docId));
            } else if (attempt < 5) {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> queueFirestoreWrite(attempt + 1, collection, docId),
                        10000L);
            } else {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> reportMjConFailed(collection, docId), 0L);
            }
            return;
        }
        TaskExecutor.INSTANCE.postToHandlerThread(() -> reportMjConSkipped(collection, docId), 0L);
    }

    /**
     * Waits until c_2.iNCn() is positive and both getIsGAID() and getIsGApsID() hold, re-checking
     * every 2 seconds. The || binds last, so from attempt 5 on it goes ahead anyway, after about
     * 10 seconds. It then gathers ids in fixed order: encrypted and plain addD, cmCmD, encrypted
     * gAID and apsId. For example, with addD and gAID present the list is [enc(addD), addD,
     * enc(gAID)]. The joined list is queried with docId as the field.
     */
    public final void queueMjActMjActWrite(int attempt, String docId) {
        if (!MJSDK.getIsUseMJAct()) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> nRdFSeMjAct(false, ""), 0L);
            return;
        }
        if (c_2.iNCn() > 0 && c_2.getIsGAID() && c_2.getIsGApsID() || attempt >= 5) {
            ArrayList ids = new ArrayList<>();
            String addD = c_2.getAddD();
            if (!StringUtils2.isEmptyOrPlaceholder(addD)) {
                ids.add(Utils.encrypt(addD));
                ids.add(addD);
            }
            String cmCmD = c_2.getCmCmD();
            if (!StringUtils2.isEmptyOrPlaceholder(cmCmD)) {
                ids.add(cmCmD);
            }
            String gaid = c_2.getgAID();
            if (!StringUtils2.isEmptyOrPlaceholder(gaid)) {
                ids.add(Utils.encrypt(gaid));
            }
            String apsId = c_2.getgApsID();
            if (!StringUtils2.isEmptyOrPlaceholder(apsId)) {
                ids.add(apsId);
            }
            // With no usable id there is nothing to query, so native code gets a failure at once
            // instead of an empty query.
            if (ids.isEmpty()) {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> nRdFSeMjAct(false, ""), 0L);
                return;
            }
            queueMjActDoc(0, docId, TextUtils.join("", ids));
        } else {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> queueMjActMjActWrite(attempt + 1, docId), 2000L);
        }
    }

    /**
     * Chooses the per-user Storage root from loginType: 1 uses h_2's gFbUId(), 2 the
     * GameCenterManager player id, and 3 a prefix plus gGgUId() when that is non-empty. Any other
     * type, or Storage off, gives "", which every Storage path treats as unusable.
     */
    public final String getFirestoreUserRoot() {
        if (!MJSDK.getIsUseFiS()) {
            return "";
        }
        switch (loginType) {
            case 1:
                return h_2.getInstance().gFbUId();
            case 2:
                return GameCenterManager.getInstance().playerId;
            case 3:
                if (h_2.getInstance().gGgUId().isEmpty()) {
                    return "";
                }
                return decodeString("", "", 524006682) + h_2.getInstance().gGgUId();
            default:
                return "";
        }
    }

    /**
     * Forwards state unchanged. In this class state 2 is sent when Storage is off or the user root
     * is empty.
     */
    public static void notifyIsNeedDownloadFile(int state) {
        long currentTimeMillis = System.currentTimeMillis();
        int callType = MJSDK.callType;
        if (callType == 2) {
            CallBackInterfaceForCocos.nativefirebaseIsNeedDownloadFile(state);
        } else if (callType == 3) {
            CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
            if (callbackUnity != null) {
                callbackUnity.onFirebaseIsNeedDownloadFileListener(state);
            } else {
                Logger2.logError(Logger2.join(decodeString("", "", 1015586697)));
            }
        } else {
            Logger2.logError(Logger2.join(xorDecode("", -133868239)));
        }
        e_2.tgFiTCBPE(currentTimeMillis, decodeString("", "", -1799232005));
    }

    /**
     * The document path is a fixed prefix plus id; an empty id, an unready FiFL app or any
     * exception skips the read without a callback.
     */
    public final void queryFirestoreDoc(String id) {
        String path = xorDecode("", 636792562);
        try {
            if (MJSDK.getIsUseFiFL() && authReady && firebaseApp != null && id != null && !id.isEmpty()) {
                FirebaseFirestore.getInstance(firebaseApp).document(path.concat(id)).get()
                        .addOnSuccessListener(new UserDocSuccessListener())
                        .addOnFailureListener(new FailureLogger());
            }
        } catch (Exception e) {
        }
    }

    public static void notifyMetaDataSuccess(String metadata) {
        long currentTimeMillis = System.currentTimeMillis();
        int callType = MJSDK.callType;
        if (callType == 2) {
            CallBackInterfaceForCocos.nativefirebaseGetMetaDataSuccess(metadata);
        } else if (callType == 3) {
            CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
            if (callbackUnity != null) {
                callbackUnity.onFirebaseGetMetaDataSuccessListener(metadata);
            } else {
                Logger2.logError(Logger2.join(decodeLiteral("", 6284)));
            }
        } else {
            Logger2.logError(Logger2.join(xorDecode("", -1761828215)));
        }
        e_2.tgFiTCBPE(currentTimeMillis, decodeString("", "", -707159919));
    }

    /**
     * Queries the MJAct collection chosen by getIsAmaP(), passing field and the values split into
     * a list to w, and reads the result from the server only. While c_2.iNCn() is not positive it
     * retries through queueMjActDoc every 10 seconds up to attempt 5, and then reports failure
     * through a posted task. Missing inputs or no firestore report failure at once on the current
     * thread.
     */
    public final void queueUpload(String field, String values, int attempt) {
        if (firestore != null && !StringUtils2.isNullOrEmpty(field) && !StringUtils2.isNullOrEmpty(values)) {
            if (c_2.iNCn() > 0) {
                firestore.collection(MJSDK.getIsAmaP() > 0
                                ? decodeString("", "", 874128812)
                                : decodeLiteral("", 34088)).w(field, Arrays.asList(values.split("")))
                        .get(Source.SERVER).addOnSuccessListener(new MjActQuerySuccessListener(field, values))
                        .addOnFailureListener(new MjActQueryFailureListener(this, attempt, field, values));
            } else if (attempt < 5) {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> queueMjActDoc(attempt + 1, field, values), 10000L);
            } else {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> nRdFSeMjAct(false, ""), 0L);
            }
            return;
        }
        nRdFSeMjAct(false, "");
    }

    public static void notifyInfoboxUpdateSuccess(String info) {
        long currentTimeMillis = System.currentTimeMillis();
        int callType = MJSDK.callType;
        if (callType == 2) {
            CallBackInterfaceForCocos.nativefirebaseInfoboxGetUpdateSuccess(info);
        } else if (callType == 3) {
            CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
            if (callbackUnity != null) {
                callbackUnity.onFirebaseInfoboxGetUpdateSuccessListener(info);
            } else {
                Logger2.logError(Logger2.join(xorDecode("", -2140900332)));
            }
        } else if (callType == 4) {
            String message;
            if (MJSDK.callbackJS != null) {
                Map<String, String> mapCallbackJS = MJSDK.mapCallbackJS;
                if (mapCallbackJS != null) {
                    String callbackId = mapCallbackJS.get(decodeString("", "", 1247635781));
                    if (callbackId != null) {
                        MJSDK.callbackJS.getUpdateInfoSuc(callbackId, info);
                    } else {
                        String warning = decodeLiteral("", 52871);
                        Log.w(decodeString("", "", -1464728588), warning);
                    }
                } else {
                    message = xorDecode("", -1867197912);
                    Log.e(xorDecode("", 847534355), message);
                }
            } else {
                message = xorDecode("", -1867197912);
                Log.e(xorDecode("", 847534355), message);
            }
        } else {
            Logger2.logError(Logger2.join(xorDecode("", -1598057647)));
        }
        e_2.tgFiTCBPE(currentTimeMillis, decodeString("", "", 2132196269));
    }

    /**
     * Polls h_2.ckNITjFi() every 2 seconds while it returns 0. A result of 1 also runs rlOnFibEe()
     * first; any other non-zero result skips it. In both cases initialized is set right away,
     * before the Remote Config fetch that firstOpen schedules 10 seconds later, and with firstOpen
     * false no fetch is scheduled here.
     */
    public final void checkAndInit(boolean firstOpen) {
        int status = h_2.ckNITjFi();
        if (status == 0) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> checkAndInit(firstOpen), 2000L);
        } else if (1 == status) {
            rlOnFibEe();
            if (firstOpen) {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> uploadRemoteConfigWrapper(cacheTtl, 0), 10000L);
            }
            initialized = true;
        } else {
            if (firstOpen) {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> uploadRemoteConfigWrapper(cacheTtl, 0), 10000L);
            }
            initialized = true;
        }
    }

    /**
     * Writes a two-entry map, a display name and the score, under key plus suffix and then the
     * child userKey. The name is h_2's gFbUNa() when userKey starts with a fixed prefix and that
     * name is non-empty; otherwise it is a prefix plus generateUserId(). An empty userKey skips
     * the write.
     */
    public final void saveDbFieldsInt(int score, String key, String userKey) {
        if (MJSDK.getIsUseFiDB()) {
            if (userKey.isEmpty()) {
                return;
            }
            DatabaseReference ref = FirebaseDatabase.getInstance()
                    .getReference("" + key + decodeString("", "", 425913005));
            HashMap map = new HashMap<>();
            String defaultName = xorDecode("", 176443448) + generateUserId();
            String name = !userKey.isEmpty() && userKey.startsWith(decodeLiteral("", 59580))
                    && !h_2.getInstance().gFbUNa().isEmpty() ? h_2.getInstance().gFbUNa() : defaultName;
            map.put(decodeLiteral("", 21354), name);
            Integer value = score;
            map.put(decodeLiteral("", 27710), value);
            ref.child(userKey).p(map);
        }
    }

    /**
     * The MJAct check repeats here because retries from queueUpload come back through this method;
     * when MJAct is off, native code gets a failure.
     */
    public final void queueMjActDoc(int attempt, String field, String values) {
        if (!MJSDK.getIsUseMJAct()) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> nRdFSeMjAct(false, ""), 0L);
            return;
        }
        TaskExecutor.INSTANCE.postToHandlerThread(() -> queueUpload(field, values, attempt), 0L);
    }

    /**
     * Retries from saveMjActDoc come back through here, so turning MJAct off stops a pending retry
     * chain at its next step.
     */
    public final void uploadMjActFull(int attempt, String docId, String json) {
        if (!MJSDK.getIsUseMJAct()) {
            return;
        }
        TaskExecutor.INSTANCE.postToHandlerThread(() -> saveMjActDoc(docId, json, attempt), 0L);
    }

    /**
     * set() replaces the whole document rather than merging fields, using the same collection
     * choice and Double-based JSON parsing as updateMjActDocument. It retries every 10 seconds up
     * to attempt 5 while c_2.iNCn() is not positive, and the failure listener gets attempt, docId
     * and json for its own retry.
     */
    public final void saveMjActDoc(String docId, String json, int attempt) {
        if (firestore != null && !StringUtils2.isNullOrEmpty(docId) && !StringUtils2.isNullOrEmpty(json)) {
            if (c_2.iNCn() > 0) {
                firestore.collection(MJSDK.getIsAmaP() > 0 ? xorDecode("", 1083732383)
                                : decodeLiteral("", 49076)).document(docId)
                        .set(JSON.parseObject(json, JSONObject.class,
                                JSON.DEFAULT_PARSER_FEATURE & ~Feature.UseBigDecimal.getMask()))
                        .addOnSuccessListener(new MjActSaveSuccessListener())
                        .addOnFailureListener(new MjActSaveFailureListener(this, attempt, docId, json));
            } else if (attempt < 5) {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> uploadMjActFull(attempt + 1, docId, json), 10000L);
            }
        }
    }

    public final void uploadRemoteConfigWrapper(long interval, int attempt) {
        // With getIsUseFiCDM() set the minimum interval is 0, so every fetch goes to the server;
        // otherwise interval seconds, by default cacheTtl = 3600.
        long fetchInterval = MJSDK.getIsUseFiCDM() ? 0L : interval;
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchInterval(fetchInterval).build();
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(settings);
        // RetryFailureListener2 gets the attempt count and the original interval, so any retry it
        // starts uses the same interval rather than the CDM-adjusted one.
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnSuccessListener(new RemoteConfigSuccessListener())
                .addOnFailureListener(new RetryFailureListener2(this, attempt, interval));
    }

    /**
     * Only scores is passed to the engine callbacks; for callType 2 and 3 the key does not reach
     * them.
     */
    public static void notifyGetScoresSuccess(String key, String scores) {
        if (key.startsWith(decodeString("", "", -1503815587))) {
            key = key.replace(decodeLiteral("", 26030), "");
        }
        long currentTimeMillis = System.currentTimeMillis();
        int callType = MJSDK.callType;
        if (callType == 2) {
            CallBackInterfaceForCocos.nativefirebaseGetScoresSuccess(scores);
        } else if (callType == 3) {
            CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
            if (callbackUnity != null) {
                callbackUnity.onFirebaseGetScoresSuccessListener(scores);
            } else {
                Logger2.logError(Logger2.join(decodeString("", "", 315324226)));
            }
        } else {
            Logger2.logError(Logger2.join(decodeString("", "", 253495931)));
        }
        e_2.tgFiTCBPE(currentTimeMillis, xorDecode("", -4043229));
    }

    /**
     * Reads metadata of the player's remote object at bucket, separator, user root, separator and
     * the file's last path segment. SuccessJsonSaver and StorageFailureHandler get callbackKey to
     * report under it. An unusable setup reports failure after the fhFUIN() check.
     */
    public final void readMetadata(String bucket, String fileName, String callbackKey) {
        if (MJSDK.getIsUseFiS() && !getFirestoreUserRoot().isEmpty() && !callbackKey.isEmpty()) {
            StorageReference storageRoot = FirebaseStorage.getInstance().getReference();
            Uri uri = Uri.fromFile(new File(fileName));
            storageRoot.child(bucket + decodeLiteral("", 9801) + getFirestoreUserRoot() + "" + uri.getLastPathSegment())
                    .getMetadata().addOnSuccessListener(new SuccessJsonSaver(this, callbackKey))
                    .addOnFailureListener(new StorageFailureHandler(this, callbackKey));
            return;
        }
        if (1 == loginType && h_2.getInstance().iFAlL() != 0 && h_2.getInstance().gFbUId().isEmpty()) {
            h_2.getInstance().fhFUIN();
        }
        postMetaDataFailed();
    }

    /**
     * Forwards code unchanged. Within this class 1 means the stored version was already current,
     * and 0 means Storage was unusable or the download could not start.
     */
    public static void notifyDownloadFileFailed(int code) {
        long currentTimeMillis = System.currentTimeMillis();
        int callType = MJSDK.callType;
        if (callType == 2) {
            CallBackInterfaceForCocos.nativefirebaseDownloadFileFailed(code);
        } else if (callType == 3) {
            CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
            if (callbackUnity != null) {
                callbackUnity.onFirebaseDownloadFileFailedListener(code);
            } else {
                Logger2.logError(Logger2.join(decodeLiteral("", 45255)));
            }
        } else {
            Logger2.logError(Logger2.join(decodeLiteral("", 49207)));
        }
        e_2.tgFiTCBPE(currentTimeMillis, decodeString("", "", -1809087414));
    }

    /**
     * Checks that the local file exists, logging and returning without a callback when it does
     * not. It then reads metadata of the matching remote object. The upload decision is left to
     * UploadCheckSuccessListener and UploadCheckFailureListener, which both get every argument,
     * including force.
     */
    public final void uploadStorageFile(String bucket, String fileName, String targetPath, boolean force) {
        if (MJSDK.getIsUseFiS() && !getFirestoreUserRoot().isEmpty()) {
            StorageReference storageRoot = FirebaseStorage.getInstance().getReference();
            File file = new File(fileName);
            if (!file.exists()) {
                String message = xorDecode("", 343385302);
                Log.e(xorDecode("", 1637870831), message);
                return;
            }
            Uri uri = Uri.fromFile(file);
            storageRoot.child(bucket + decodeString("", "", -1278618137)
                            + getFirestoreUserRoot() + "" + uri.getLastPathSegment()).getMetadata()
                    .addOnSuccessListener(new UploadCheckSuccessListener(this, bucket, fileName, targetPath, force))
                    .addOnFailureListener(new UploadCheckFailureListener(this, bucket, fileName, targetPath, force));
            return;
        }
        if (1 == loginType && h_2.getInstance().iFAlL() != 0 && h_2.getInstance().gFbUId().isEmpty()) {
            h_2.getInstance().fhFUIN();
        }
    }

    /**
     * Starts a StorageUploadThread with the arguments in its own order. It does not check the user
     * root, and when Storage is off the callback is never run.
     */
    public final void uploadStorageRunnable(String bucket, String remote, boolean flag, Runnable callback) {
        if (MJSDK.getIsUseFiS()) {
            new StorageUploadThread(remote, bucket, flag, callback).start();
        }
    }

    /**
     * Reads metadata of the remote object and passes bucket, both paths and force to
     * DownloadCheckSuccessListener, which continues the download. The failure listener gets only
     * this instance. An unusable setup reports failure code 0.
     */
    public final void uploadStorageRunnableTagged(String bucket, String fileName, String targetPath, boolean force) {
        if (MJSDK.getIsUseFiS() && !getFirestoreUserRoot().isEmpty()) {
            StorageReference storageRoot = FirebaseStorage.getInstance().getReference();
            Uri uri = Uri.fromFile(new File(fileName));
            storageRoot.child(bucket + decodeLiteral("", 53709) + getFirestoreUserRoot() + "" + uri.getLastPathSegment())
                    .getMetadata().addOnSuccessListener(new DownloadCheckSuccessListener(this, bucket, fileName, targetPath, force))
                    .addOnFailureListener(new DownloadCheckFailureListener(this));
            return;
        }
        if (1 == loginType && h_2.getInstance().iFAlL() != 0 && h_2.getInstance().gFbUId().isEmpty()) {
            h_2.getInstance().fhFUIN();
        }
        postDownloadFileFailed(0);
    }

    /**
     * Same sign-in flow as the other Storage paths, but without a user-root check. With Storage
     * off the optional callback is never run.
     */
    public final void uploadWithRunnableFlag(String bucket, String remote, boolean flag, Runnable callback) {
        if (MJSDK.getIsUseFiS()) {
            if (signedIn) {
                uploadStorageRunnable(bucket, remote, flag, callback);
            } else {
                firebaseAuth = FirebaseAuth.getInstance();
                firebaseAuth.l();
                if (firebaseAuth.getCurrentUser() == null) {
                    if (MJSDK.getIsUseF() && e_2.getIsFIS()) {
                        AccessToken token = AccessToken.getCurrentAccessToken();
                        if (token != null) {
                            firebaseAuth.signInWithCredential(FacebookAuthProvider.getCredential(token.getToken()))
                                    .addOnCompleteListener(
                                            new UploadRunnableFacebookAuthListener(this, bucket, remote, flag, callback));
                        } else {
                            firebaseAuth.signInAnonymously().addOnCompleteListener(
                                    new UploadRunnableAnonAuthListener(this, bucket, remote, flag, callback));
                        }
                    } else {
                        firebaseAuth.signInAnonymously().addOnCompleteListener(
                                new UploadRunnableAnonAuthListener(this, bucket, remote, flag, callback));
                    }
                } else {
                    signedIn = Boolean.TRUE;
                    uploadStorageRunnable(bucket, remote, flag, callback);
                }
            }
        }
    }

    /**
     * Deletes the remote object at the per-user path; the result is only passed to
     * DeleteFileSuccessListener or logged by FailureLogger, and no engine callback is sent from
     * here.
     */
    public final void uploadStorageSimple(String bucket, String fileName) {
        if (MJSDK.getIsUseFiS() && !getFirestoreUserRoot().isEmpty()) {
            StorageReference storageRoot = FirebaseStorage.getInstance().getReference();
            Uri uri = Uri.fromFile(new File(fileName));
            storageRoot.child(bucket + xorDecode("", -1487620194) + getFirestoreUserRoot() + ""
                            + uri.getLastPathSegment()).delete()
                    .addOnSuccessListener(new DeleteFileSuccessListener())
                    .addOnFailureListener(new FailureLogger());
        }
    }

    /**
     * Reads metadata through the secondary app once uploadWithTimeout has it signed in.
     * ReadMetadataFailureListener gets path, callback and attempt so it can retry. With Storage
     * off or an empty path the callback, if any, gets false and null on the current thread.
     */
    public final void downloadWithCallback(String path, JsonCallback callback, int attempt) {
        if (MJSDK.getIsUseFiS() && !StringUtils2.isNullOrEmpty(path)) {
            uploadWithTimeout(() -> FirebaseStorage.getInstance(secondaryApp).getReference().child(path).getMetadata()
                    .addOnSuccessListener(new ReadMetadataSuccessListener(callback))
                    .addOnFailureListener(new ReadMetadataFailureListener(this, path, callback, attempt)));
            return;
        }
        if (callback != null) {
            callback.onResult(false, null);
        }
    }

    /**
     * Despite its name, this downloads remotePath from the secondary app into localPath, creating
     * an empty file first when none exists. Both listeners get attempt, callback, paths, fileKey
     * and tag. With Storage off or any of the three strings empty, the callback gets a fixed
     * message and false.
     */
    public final void uploadWithListener(String remotePath, String localPath, String fileKey,
                                         ConfigCallback callback, int attempt, String tag) {
        if (MJSDK.getIsUseFiS() && !StringUtils2.isNullOrEmpty(remotePath) && !StringUtils2.isNullOrEmpty(localPath)
                && !StringUtils2.isNullOrEmpty(fileKey)) {
            uploadWithTimeout(() -> {
                StorageReference ref = FirebaseStorage.getInstance(secondaryApp).getReference().child(remotePath);
                File file = new File(localPath);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                ref.getFile(file)
                        .addOnSuccessListener(new StorageDownloadSuccessListener(attempt, callback, this, remotePath,
                                localPath, fileKey, tag))
                        .addOnFailureListener(new RetryingFailureListener(attempt, callback, this, remotePath,
                                localPath, fileKey, tag));
            });
            return;
        }
        if (callback != null) {
            callback.onResult(decodeLiteral("", 43145), false);
        }
    }

    /**
     * Reads metadata for the player's remote file and leaves the need-download decision to
     * NeedDownloadSuccessListener and NeedDownloadFailureListener; an unusable setup reports state
     * 2.
     */
    public final void uploadStorageSimpleAlt(String bucket, String fileName) {
        if (MJSDK.getIsUseFiS() && !getFirestoreUserRoot().isEmpty()) {
            StorageReference storageRoot = FirebaseStorage.getInstance().getReference();
            Uri uri = Uri.fromFile(new File(fileName));
            storageRoot.child(bucket + decodeString("", "", -180627068)
                            + getFirestoreUserRoot() + "" + uri.getLastPathSegment()).getMetadata()
                    .addOnSuccessListener(new NeedDownloadSuccessListener(this))
                    .addOnFailureListener(new NeedDownloadFailureListener(this));
            return;
        }
        if (1 == loginType && h_2.getInstance().iFAlL() != 0 && h_2.getInstance().gFbUId().isEmpty()) {
            h_2.getInstance().fhFUIN();
        }
        postIsNeedDownloadFile(2);
    }

    // Runs the task once the secondary storage app is signed in, initializing it on first use.
    public final void uploadWithTimeout(Runnable task) {
        // With Storage off the task is dropped without running, so callers that need an answer
        // check getIsUseFiS() themselves first.
        if (!MJSDK.getIsUseFiS()) {
            return;
        }
        if (secondaryReady) {
            TaskExecutor.INSTANCE.postToHandlerThread(task, 0L);
            return;
        }
        if (secondaryInitializing) {
            // While another call's sign-in is running, this task re-checks every second instead of
            // starting a second sign-in.
            TaskExecutor.INSTANCE.postToHandlerThread(() -> uploadWithTimeout(task), 1000L);
            return;
        }
        try {
            if (secondaryApp == null) {
                FirebaseOptions.Builder builder = new FirebaseOptions.Builder();
                String[] parts = nGFiMaP().split("");
                builder.setApiKey(parts[0]);
                builder.setApplicationId(parts[1]);
                builder.setDatabaseUrl(parts[2]);
                builder.setProjectId(parts[3]);
                builder.setStorageBucket(parts[4]);
                builder.setGaTrackingId(null);
                builder.setGcmSenderId(parts[5]);
                Context currentActivity = MJSDK.currentActivity;
                if (currentActivity == null) {
                    // With no activity the app is not created and the task is dropped; a later
                    // call tries again because secondaryApp is still null.
                    return;
                }
                secondaryApp = FirebaseApp.initializeApp(currentActivity.getApplicationContext(), builder.build(),
                        xorDecode("", -175573905));
            }
            FirebaseAuth auth = FirebaseAuth.getInstance(secondaryApp);
            // The flag is set before the asynchronous sign-in starts, so calls made before
            // SecondaryAuthListener finishes queue behind it.
            Boolean yes = secondaryInitializing = Boolean.TRUE;
            auth.l();
            if (auth.getCurrentUser() == null) {
                auth.signInAnonymously().addOnCompleteListener(new SecondaryAuthListener(this, task));
            } else {
                // An existing user marks the app ready straight away, so later tasks skip the auth
                // step and run on the next handler turn.
                secondaryReady = yes;
                secondaryInitializing = Boolean.FALSE;
                TaskExecutor.INSTANCE.postToHandlerThread(task, 0L);
            }
        } catch (Exception e) {
        }
    }

    public static native void fisLUUI();

    public static native void iFiTCDFF();

    public static native void iFiTGDFF();

    /**
     * Supplies the config string that initFirebaseAfterDelay splits into the six FirebaseOptions
     * parts of the FiFL app.
     */
    public static native String nGFiLP();

    /**
     * Supplies the six-part config string for the secondary storage app built in
     * uploadWithTimeout.
     */
    public static native String nGFiMaP();

    /**
     * Receives MJAct outcomes: this class itself sends only (false, "") for disabled, empty or
     * exhausted cases.
     */
    public static native void nRdFSeMjAct(boolean success, String data);

    /**
     * Receives MJCon outcomes; from this class it gets an empty key, a fixed message and code 0
     * for the skipped and failed cases.
     */
    public static native void nRdFSeMjCon(String key, String message, int code);

    public static native void sFiCMTn(String value);

    public static native void sFiIID(String value);

    public static native void sFisLB(String value);

    public static native void sFisLGC(String value);

    public static native void sFisLUD(String value);
}
