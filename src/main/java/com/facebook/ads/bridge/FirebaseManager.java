/*
 * Connects a game engine to Firebase through one shared instance: it reads Remote Config values,
 * signs users in, reads and writes Realtime Database leaderboards and an infobox, versions save
 * files in Cloud Storage, and loads Firestore documents into native code. Most public entry points
 * first check an MJSDK feature flag and the enabled field. Then they either act at once when
 * loggedIn is set, or start a sign-in whose listener is built with the request's arguments.
 * Results go back through the notify methods, which pick the Cocos, Unity or JS callback by
 * MJSDK.callType. Save versions are kept per storage user id in the firebase_storage preferences.
 */
package com.facebook.ads.bridge;

import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.CallBackInterfaceForUnity;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.facebook.AccessToken;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageException;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;

import app.ads.tasks.ScoresNoTokenListener;
import app.ads.tasks.UploadTokenSignInListener;
import app.ads.tasks.DownloadFailedListener;
import app.ads.tasks.InfoboxAnonListener;
import app.ads.tasks.DailyDbFetchThread;
import app.ads.tasks.DownloadTokenListener;
import app.ads.tasks.FbScoresTokenListener;
import app.ads.tasks.InfoboxNoLoginListener;
import app.ads.tasks.ScoresUploadFailureListener;
import app.ads.tasks.DownloadProgressListener;
import app.ads.tasks.UploadAnonListener;
import app.ads.tasks.SaveScoreTokenListener;
import app.ads.tasks.DownloadAnonListener;
import app.ads.tasks.MetaSaveTokenListener;
import app.ads.tasks.FbScoresAnonListener;
import app.ads.tasks.ScoresUploadSuccessListener;
import app.ads.tasks.CheckVersionTokenListener;
import app.ads.tasks.UploadNoLoginListener;
import app.ads.tasks.SaveScoreAnonListener;
import app.ads.tasks.MetaSaveAnonListener;
import app.ads.tasks.DownloadNoLoginListener;
import app.ads.tasks.FbScoresNoLoginListener;
import app.ads.tasks.FirebaseInitThread;
import app.ads.tasks.ForceUploadTokenListener;
import app.ads.tasks.CheckVersionAnonListener;
import app.ads.tasks.MetaSaveNoLoginListener;
import app.ads.tasks.SaveScoreNoLoginListener;
import app.ads.tasks.ForceDownloadTokenListener;
import app.firebase.bridge.auth.tasks.ForceDownloadNoLoginListener;
import app.ads.tasks.InfoboxVersionTokenListener;
import app.ads.tasks.DbDataTokenListener;
import app.ads.tasks.CheckVersionNoLoginListener;
import app.ads.tasks.ForceUploadAnonListener;
import app.ads.tasks.ScoresTokenListener;
import app.ads.tasks.ForceDownloadAnonListener;
import app.ads.tasks.InfoboxVersionAnonListener;
import app.ads.tasks.DbDataAnonListener;
import app.ads.tasks.ProfileSyncListener;
import app.ads.tasks.ForceUploadNoLoginListener;
import app.ads.tasks.InfoboxVersionNoLoginListener;
import app.ads.tasks.ScoresNoLoginListener;
import app.ads.tasks.DbDataNoLoginListener;
import app.ads.tasks.GameFileUploader;
import app.ads.tasks.SignInCompleteListener;
import app.firebase.bridge.auth.tasks.DelayedInitRunnable;
import app.intent.GameCenterManager;
import app.common.SharedPrefsCache;
import app.common.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseManager {
    /**
     * Created when the class loads; every static helper below reads or writes this object through
     * getInstance, so the fields act as process-wide state.
     */
    public static FirebaseManager instance = new FirebaseManager();

    public static FirebaseManager getInstance()
    {
        return instance;
    }

    /**
     * Set through setFiIS or the static setFirebaseInited and reported by getFiIS.
     */
    public boolean firebaseInited = false;
    /**
     * Master switch checked by the score, infobox, storage and Remote Config paths; when false
     * they report failure or do nothing instead of touching Firebase.
     */
    public boolean enabled = true;
    /**
     * Boxed flag that gates every Firestore read and write, together with a non-null firebaseApp
     * and the MJSDK Firestore flag.
     */
    public Boolean firestoreEnabled = false;
    public FirebaseApp firebaseApp = null;
    /**
     * Nonzero once a fetch time has been recorded through setFLTFFi; getFiCL and getFiCS treat any
     * nonzero value as enough to read Remote Config.
     */
    public long lastFetchTime = 0;
    /**
     * Remote Config fetch outcome: -1 until a fetch finishes, 1 after fetchAndActivate succeeds, 0
     * after it fails or after initFirebase turns Remote Config off.
     */
    public short fetchStatus = -1;
    /**
     * Comma-separated list read two entries per level by gFiTV1 and gFiTV2.
     */
    public String versionPairs = "";
    /**
     * Comma-separated list whose first entry is returned by gFiTGId and second by gFiTTId.
     */
    public String gameIds = "";
    /**
     * Last version read from the database by readInfoboxVersion and returned by gIbVe; stays 0
     * until such a read succeeds.
     */
    public int infoboxVersion = 0;
    public FirebaseAuth auth;
    /**
     * Set by the sign-in completion callbacks, and by the entry points when FirebaseAuth already
     * has a current user; while false, each entry point signs in before doing its work.
     */
    public Boolean loggedIn = false;
    /**
     * needsRefresh, cachedValue and lastCheckDate form the once-per-day cache used by gtFiDBD;
     * needsRefresh starts true so the first signed-in call starts a fetch.
     */
    public Boolean needsRefresh = true;
    public String cachedValue = "";
    public Date lastCheckDate;
    /**
     * Most recent save download, kept so clDlFiF can query it; each new download replaces it.
     */
    public FileDownloadTask downloadTask;
    /**
     * Version waiting to be stored by sFiRpDC, which writes it to preferences and resets it to 0.
     */
    public long pendingVersion = 0;

    /**
     * Static setter that also returns the value it stored, so a caller can set and test in one
     * expression.
     */
    public static boolean setFirebaseInited(FirebaseManager manager, boolean firebaseInited) {
        manager.firebaseInited = firebaseInited;
        return firebaseInited;
    }

    /**
     * Selects which id getStorageUserId uses: 1, 2 or 3. Any other value gives an empty id, and an
     * empty id turns away every storage operation.
     */
    public void setSnTe(int loginType) {
        this.loginType = loginType;
    }

    /**
     * Expected format is two comma-separated ids, for example "a,b"; gFiTGId and gFiTTId split it.
     */
    public static void setFiTGD(String gameIds) {
        FirebaseManager.getInstance().gameIds = gameIds;
    }

    public static void setFiTCg(String versionPairs) {
        FirebaseManager.getInstance().versionPairs = versionPairs;
    }

    public static void setFLTFFi(long lastFetchTime) {
        FirebaseManager.getInstance().lastFetchTime = lastFetchTime;
    }

    public static void setFFiT(short fetchStatus) {
        FirebaseManager.getInstance().fetchStatus = fetchStatus;
    }

    public static short getFFiT() {
        return FirebaseManager.getInstance().fetchStatus;
    }

    /**
     * Returns the Remote Config long only when the MJSDK Remote Config flag and enabled are both
     * set, and either a fetch time was recorded or fetchStatus is 1. In every other case,
     * including any exception, it returns 0. For example, with lastFetchTime 0 and fetchStatus -1
     * the call returns 0 without reading Remote Config.
     */
    public static long getFiCL(String key) {
        long result = 0;
        try {
            // A lastFetchTime set through setFLTFFi opens this gate even while fetchStatus is
            // still -1.
            if (MJSDK.getIsUseFiC() && FirebaseManager.getInstance().enabled) {
                if (0 != FirebaseManager.getInstance().lastFetchTime) {
                    return FirebaseRemoteConfig.getInstance().getLong(key);
                } else if (1 == FirebaseManager.getInstance().fetchStatus) {
                    return FirebaseRemoteConfig.getInstance().getLong(key);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Same gate as getFiCL, with an empty string in place of 0 when the gate is closed or an
     * exception is thrown.
     */
    public static String getFiCS(String key) {
        String result = "";
        try {
            if (MJSDK.getIsUseFiC() && FirebaseManager.getInstance().enabled) {
                if (0 != FirebaseManager.getInstance().lastFetchTime) {
                    return FirebaseRemoteConfig.getInstance().getString(key);
                } else if (1 == FirebaseManager.getInstance().fetchStatus) {
                    return FirebaseRemoteConfig.getInstance().getString(key);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public boolean getFiIS() {
        return firebaseInited;
    }

    public void setFiIS(boolean firebaseInited) {
        this.firebaseInited = firebaseInited;
    }

    /**
     * Minimum Remote Config fetch interval in seconds, passed to fetchRemoteConfig by
     * initFirebase; 43200 seconds is twelve hours.
     */
    public long fetchInterval = 43200;
    /**
     * Defaults to 2, so getStorageUserId uses the GameCenterManager player id until setSnTe
     * changes it.
     */
    public int loginType = 2;

    /**
     * Writes the singleton's field through getInstance, not this object's, so calling it on
     * another instance still changes the shared interval.
     */
    public void setFiCE(long fetchInterval) {
        FirebaseManager.getInstance().fetchInterval = fetchInterval;
    }

    public static String gDID(){
        return FirebaseManager.getInstance().getDeviceId();
    }


    /**
     * Returns the second comma-separated entry of gameIds, or an empty string when there is none.
     * For "a,b" it returns "b". For "a," String.split drops the trailing empty entry and leaves
     * one element, so the result is "".
     */
    public String gFiTTId() {
        String result = "";

        if (gameIds != null && gameIds.length() > 0){
            String[] pairs = gameIds.split(",");
            if (pairs.length > 1) {
                return pairs[1];
            }
        }
        return result;
    }

    public static long getFLTFFi() {
        return FirebaseManager.getInstance().lastFetchTime;
    }

    public static String getFiTCg(){
        return FirebaseManager.getInstance().versionPairs;
    }
    
    /**
     * Returns the first entry of gameIds: "a" for "a,b". A null or empty gameIds gives "", and
     * ",b" also gives "" because split keeps leading empty entries.
     */
    public String gFiTGId() {
        String result = "";

        if (gameIds != null && gameIds.length() > 0){
            String[] pairs = gameIds.split(",");
            if (pairs.length > 0) {
                return pairs[0];
            }
        }
        return result;
    }

    public static String getFiTGD(){
        return FirebaseManager.getInstance().gameIds;
    }

    /**
     * Levels are 1-based and take two entries each, so a level's first value sits at index
     * (level-1)*2. With versionPairs "a,b,c,d", level 2 reads index 2 and returns "c". Level 3
     * needs index 4, which is past the four elements, so it returns "". Level 0 or below also
     * returns "".
     */
    public String gFiTV1(int level) {
        String result = "";

        if (versionPairs != null && versionPairs.length() > 0 && level >= 1){
            String[] pairs = versionPairs.split(",");
            // The length check guards the computed index, so a level beyond the list returns ""
            // instead of throwing.
            if (pairs.length > (level - 1)*2) {
                return pairs[(level - 1)*2];
            }
        }
        return result;
    }

    /**
     * Returns the second entry of a level's pair, at index (level-1)*2+1; with "a,b,c,d", level 1
     * gives "b" and level 2 gives "d".
     */
    public String gFiTV2(int level) {
        String result = "";

        if (versionPairs != null && versionPairs.length() > 0 && level >= 1){
            String[] pairs = versionPairs.split(",");
            if (pairs.length > (level - 1)*2 + 1) {
                return pairs[(level - 1)*2 + 1];
            }
        }
        return result;
    }

    /**
     * Defers DelayedInitRunnable by 5000 ms. The no-argument Handler binds to the calling thread's
     * Looper, so this must run on a thread that has one, such as the main thread.
     */
    public void iFi() {
        new Handler().postDelayed(new DelayedInitRunnable(this), 5000);
    }

    /**
     * Runs initFirebase at once on the calling thread, printing and swallowing any exception so
     * the caller never sees it.
     */
    public static void iFiND() {
        try {
            FirebaseManager.getInstance().initFirebase();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns 1 when no download has been started; otherwise it maps the boolean from
     * downloadTask.K() to 1 for true and 0 for false.
     */
    public int clDlFiF() {
        if(null != downloadTask){
            if(downloadTask.K()) {
                return 1;
            }else{
                return 0;
            }
        }else {
            return 1;
        }
    }

    public int gIbVe(){
        return infoboxVersion;
    }

    /**
     * Converts the JSON text to a map with AdUtil and passes it to l() on the Firestore document
     * at collection/docName, for example users/abc. Nothing is sent when the Firestore gate is
     * closed, a name is null or empty, or the map is null or empty. Any exception is dropped
     * without a log.
     */
    public static void sFisUD(String collection, String docName, String userdata) {
        FirebaseManager myinstance = FirebaseManager.getInstance();
        AdUtil myAdInstance = AdUtil.getInstance();
        Map values =  myAdInstance.jsonStringToMap(userdata);
        try {
            if (MJSDK.getIsUseFiFL()) {
                if (myinstance.firestoreEnabled && null != myinstance.firebaseApp && null != collection && !collection.isEmpty() && null != docName && !docName.isEmpty() && null != values && values.size()>0) {
                    FirebaseFirestore db = FirebaseFirestore.getInstance(myinstance.firebaseApp);

                    db.document(collection + "/" + docName).l(values)
                            .addOnSuccessListener(new ScoresUploadSuccessListener(myinstance))
                            .addOnFailureListener(new ScoresUploadFailureListener(myinstance));
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Public and empty, so a second instance can be made, but the static helpers only use the one
     * in instance.
     */
    public FirebaseManager(){
	
    }

    /**
     * Polls once a second until SharedPrefsCache reports loaded, then starts FirebaseInitThread,
     * so that thread never starts before preferences are available. Each retry posts a new
     * Runnable through a fresh Handler on the calling thread's Looper, with no retry limit.
     */
    public void ThCFiT() {
        if(SharedPrefsCache.getInstance().loaded) {
            new FirebaseInitThread(this).start();
        } else {
            // Not loaded yet, wait 1 second and retry
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ThCFiT();
                }
            }, 1000);
        }
    }

    /**
     * Sets up two independent parts. Remote Config is initialized and fetched only when
     * LoginSession.iGPSt() is true. If iGPSt() is false or setup throws, the Remote Config flag
     * goes off and fetchStatus becomes 0, so getFiCL and getFiCS return defaults. Authentication
     * then runs when any of the database, storage, infobox or CF flags is on; a false iGPSt()
     * turns all four off.
     */
    public final void initFirebase() {
        if (MJSDK.getIsUseFiC()) {
            if (LoginSession.iGPSt()) {
                try {
                    FirebaseApp.initializeApp(MJSDK.currentActivity.getApplicationContext());
                    long cacheExpiration = fetchInterval;
                    // fetchRemoteConfig may replace this interval with 0 when the MJSDK flag it
                    // checks is on.
                    fetchRemoteConfig(cacheExpiration);
                    MJSDK.getIsUseFiCM();
                } catch (Exception e) {
                    MJSDK.setIsUseFiC(false);
                    fetchStatus = 0;
                }
            } else {
                MJSDK.setIsUseFiA(false);
                MJSDK.setIsUseFiC(false);
                fetchStatus = 0;
            }
        }
        // Runs even when Remote Config was turned off above, because the flags checked here are
        // separate.
        if (MJSDK.getIsUseFiDB() || MJSDK.getIsUseFiS() || MJSDK.getIsUseFiDBI() || MJSDK.getIsUseFiCF()) {
            if (LoginSession.iGPSt()) {
                auth = FirebaseAuth.getInstance();
                auth.g();
                // Sign-in is only needed when FirebaseAuth has no current user. With the MJSDK
                // flag and a Facebook access token, the token is exchanged for a Firebase
                // credential, and anonymous sign-in is tried only when that fails. Without the
                // flag or the token, anonymous sign-in runs directly. loggedIn is set later on the
                // callback, not before initFirebase returns.
                if (null == auth.getCurrentUser()) {
                    if (MJSDK.getIsUseF()) {
                        AccessToken token = AccessToken.getCurrentAccessToken();
                        if (token != null) {
                            auth.signInWithCredential(FacebookAuthProvider.getCredential(token.getToken()))
                                    .addOnCompleteListener(new OnCompleteListener<Object>() {
                                        @Override
                                        public void onComplete(Task<Object> task) {
                                            // The Facebook result is recorded first; the anonymous
                                            // fallback overwrites it only when that first attempt
                                            // failed.
                                            loggedIn = task.isSuccessful();
                                            if (!task.isSuccessful()) {
                                                auth.signInAnonymously().addOnCompleteListener(new OnCompleteListener<Object>() {
                                                    @Override
                                                    public void onComplete(Task<Object> task) {
                                                        loggedIn = task.isSuccessful();
                                                    }
                                                });
                                            }
                                        }
                                    });
                        } else {
                            auth.signInAnonymously().addOnCompleteListener(new OnCompleteListener<Object>() {
                                @Override
                                public void onComplete(Task<Object> task) {
                                    loggedIn = task.isSuccessful();
                                }
                            });
                        }
                    } else {
                        auth.signInAnonymously().addOnCompleteListener(new OnCompleteListener<Object>() {
                            @Override
                            public void onComplete(Task<Object> task) {
                                loggedIn = task.isSuccessful();
                            }
                        });
                    }
                } else {
                    // A user kept from an earlier session counts as signed in without a network
                    // call.
                    loggedIn = true;
                }
            } else {
                MJSDK.setIsUseFiDB(false);
                MJSDK.setIsUseFiS(false);
                MJSDK.setIsUseFiDBI(false);
                MJSDK.setIsUseFiCF(false);
            }
        }
    }

    /**
     * Reads every document in the collection and forwards only two by exact id: bundle_android to
     * sFisLB and cfg_android to sFisLGC, each as JSON text. fisLUUI is called once after the loop,
     * even when neither id was found. A failed query and any exception are ignored, so native code
     * gets no signal in those cases.
     */
    public final void loadCommonConfig(String collection) {
        try {
            if (MJSDK.getIsUseFiFL()) {
                if (firestoreEnabled && null != firebaseApp && null != collection && !collection.isEmpty()) {
                    FirebaseFirestore db = FirebaseFirestore.getInstance(firebaseApp);

                    db.collection(collection)
                            .get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                        @Override
                        public void onSuccess(QuerySnapshot querySnapshot) {
                            if (querySnapshot != null) {
                                for (DocumentSnapshot snap : querySnapshot.getDocuments()) {
                                    if (snap.getId().contentEquals("bundle_android")) {
                                        // A document without data is forwarded as an empty string
                                        // rather than skipped, so native code still receives a
                                        // call for it.
                                        Map<String, Object> data = snap.getData();
                                        if (data != null) {
                                            JSONObject json = new JSONObject(data);
                                            String jsonString = json.toString();
                                            sFisLB(jsonString);
                                        } else {
                                            sFisLB("");
                                        }
                                    }
                                    else if (snap.getId().contentEquals("cfg_android")) {
                                        Map<String, Object> data = snap.getData();
                                        if (data != null) {
                                            JSONObject json = new JSONObject(data);
                                            String jsonString = json.toString();
                                            sFisLGC(jsonString);
                                        } else {
                                            sFisLGC("");
                                        }
                                    }
                                }
                                fisLUUI();
                            }
                        }
                    })
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {

                                }
                            });
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Reads the single document at collection/val and hands its data to sFisLUD as JSON text, or
     * an empty string when it holds no data, then calls fisLUUI. A null snapshot skips both calls,
     * and failures are ignored.
     */
    public final void loadUserDocument(String collection, String val) {
        try {
            if (MJSDK.getIsUseFiFL()) {
                if (firestoreEnabled && null != firebaseApp && null != collection && !collection.isEmpty() && null != val && !val.isEmpty()) {
                    FirebaseFirestore db = FirebaseFirestore.getInstance(firebaseApp);

                    db.document(collection + "/" + val)
                            .get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                        @Override
                        public void onSuccess(DocumentSnapshot documentSnapshot) {
                            if (documentSnapshot != null) {
                                Map<String, Object> data = documentSnapshot.getData();
                                if (data != null) {
                                    JSONObject json = new JSONObject(data);
                                    String jsonString = json.toString();
                                    sFisLUD(jsonString);
                                } else {
                                    sFisLUD("");
                                }
                                fisLUUI();
                            }
                        }
                    })
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {

                                }
                            });
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Loads the Firestore config and the per-user document once AdUtil.getgAID() returns a value.
     * While that id is empty, it posts ProfileSyncListener to run in 5000 ms. An id equal to the
     * fixed all-zero string loads nothing. Otherwise commoncfg is read, then the userandroid
     * document keyed by Utils.encrypt of the id.
     */
    public static void iFi_profile(FirebaseManager manager) {
        try {
            if (MJSDK.getIsUseFiFL()) {
                if (manager.firestoreEnabled && null != manager.firebaseApp) {
                    if(AdUtil.getgAID().isEmpty()){
                        new Handler().postDelayed(new ProfileSyncListener(manager), 5000);
                    }
                    else {
                        if (!AdUtil.getgAID().contentEquals("00000000-0000-0000-0000-000000000000")) {
                            manager.loadCommonConfig("commoncfg");
                            manager.loadUserDocument("userandroid", Utils.encrypt(AdUtil.getgAID()));
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Applies the minimum fetch interval, then fetches and activates. When MJSDK.getIsUseFiCDM()
     * is true the interval becomes 0, so each call goes to the server instead of reusing cached
     * values. Success sets fetchStatus to 1 and calls LoginSession.sMIDTF(); failure sets it to 0.
     */
    public final void fetchRemoteConfig(long cacheExpiration) {
        if (MJSDK.getIsUseFiCDM()) {
            cacheExpiration = 0;
        }
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchInterval(cacheExpiration)
                .build();
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnSuccessListener(new OnSuccessListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean task) {
                        LogUtil.logDebug("Fetch Succeeded");
                        FirebaseManager.setFFiT((short) 1);
                        LoginSession.sMIDTF();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        LogUtil.logDebug("Fetch failed");
                        exception.printStackTrace();
                        FirebaseManager.setFFiT((short) 0);
                    }
                });
    }

    /**
     * Chooses the storage folder id from loginType: 1 uses LoginSession.gFbUId(), 2 the
     * GameCenterManager player id, 3 "gg_" plus LoginSession.gGgUId(). For loginType 3 with
     * gGgUId() "123" the result is "gg_123", and an empty gGgUId() gives "". The id also prefixes
     * the version key in firebase_storage, so changing this mapping loses track of stored
     * versions.
     */
    public final String getStorageUserId() {
        if (!MJSDK.getIsUseFiS()) {
            return "";
        }
        switch (loginType) {
            case 1:
                return LoginSession.getInstance().gFbUId();
            case 2:
                return GameCenterManager.getInstance().playerId;
            case 3:
                if (LoginSession.getInstance().gGgUId().isEmpty())
                    return "";
                return "gg_" + LoginSession.getInstance().gGgUId();
        }
        return "";
    }

    /**
     * Builds the leaderboard key in order of preference. When iFAlL() is nonzero and gFbUId() is
     * set, the key is "fb" plus Utils.encrypt of that id; otherwise "google" plus Utils.encrypt of
     * AdUtil.getgAID(); otherwise "id" plus getDeviceId(). The id is read again after fhFUIN(), so
     * a value that call fills in is used at once. Returns "" when neither the database nor the CF
     * flag is on, and saveScore then writes nothing.
     */
    public final String getRankUserId() {
        if (MJSDK.getIsUseFiDB() || MJSDK.getIsUseFiCF()) {
            if (LoginSession.getInstance().iFAlL() != 0) {
                if (LoginSession.getInstance().gFbUId().isEmpty()) {
                    LoginSession.getInstance().fhFUIN();
                }
            }

            if (LoginSession.getInstance().iFAlL() != 0) {
                if (!LoginSession.getInstance().gFbUId().isEmpty()) {
                    return "fb" + Utils.encrypt(LoginSession.getInstance().gFbUId());
                }
            }
            if (!AdUtil.getgAID().isEmpty()) {
                return "google" + Utils.encrypt(AdUtil.getgAID());
            }
            return "id" + getDeviceId();
        }
        return "";
    }

    public String gtFiRkI() {
        return getRankUserId();
    }

    /**
     * Returns a UUID kept in device_id.xml. On first use it derives one from the ANDROID_ID bytes
     * and stores it. A stored value that UUID.fromString rejects, or a null ANDROID_ID, throws
     * inside the try and yields "".
     */
    public final String getDeviceId() {
        String id = SharedPrefsCache.getInstance().getString("device_id.xml", "device_id", null);
        // ANDROID_ID is read even when a stored id exists; only the first-run path uses it.
        String android_id= Settings.Secure.getString(MJSDK.currentActivity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        try {
            if (id != null) {
                UUID uuid = UUID.fromString(id);
                return uuid.toString();
            } else {
                // nameUUIDFromBytes hashes the bytes into a version 3 UUID, so the same ANDROID_ID
                // gives the same id even after the preference is cleared.
                UUID uuid = UUID.nameUUIDFromBytes(android_id.getBytes("utf8"));
                SharedPrefsCache.getInstance().putValue("device_id.xml", "device_id", uuid.toString());
                return uuid.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns today's cached value when there is one, otherwise "" while work goes on in the
     * background. If not signed in, it only starts a sign-in through a Db* listener and returns.
     * When signed in, a lastCheckDate on a different calendar day sets needsRefresh. A null
     * lastCheckDate never counts as today, so the cache is skipped.
     */
    public String gtFiDBD(String contextRaffle) {
        boolean isSameDay = true;
        if (MJSDK.getIsUseFiDB() && enabled) {
            if (!loggedIn) {
                auth = FirebaseAuth.getInstance();
                auth.g();
                if (null == auth.getCurrentUser()) {
                    // The Facebook credential path here needs AnalyticsBridge.getIsFIS() as well
                    // as the MJSDK flag, unlike initFirebase. Every other case signs in
                    // anonymously, and the same three-way choice repeats in each entry point below
                    // with its own listener classes.
                    if (MJSDK.getIsUseF() && AnalyticsBridge.getIsFIS()) {
                        AccessToken token = AccessToken.getCurrentAccessToken();
                        if (token != null) {
                            auth.signInWithCredential(FacebookAuthProvider.getCredential(token.getToken()))
                                    .addOnCompleteListener(new DbDataTokenListener(this));
                        } else {
                            auth.signInAnonymously()
                                    .addOnCompleteListener(new DbDataAnonListener(this));
                        }
                    } else {
                        auth.signInAnonymously()
                                .addOnCompleteListener(new DbDataNoLoginListener(this));
                    }
                } else {
                    loggedIn = true;
                }
            } else {
                // Both dates use the yyyy-MM-dd pattern in the device's default time zone, so only
                // the calendar day counts: a check at 23:59 followed by one at 00:01 counts as a
                // new day.
                Date date = new Date();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String today = format.format(date);
                if (lastCheckDate != null) {
                    if (!format.format(lastCheckDate).equalsIgnoreCase(today)) {
                        needsRefresh = true;
                        isSameDay = false;
                    }
                } else {
                    isSameDay = false;
                }
                // The cached value is served only when it was checked today
                if (!cachedValue.isEmpty() && isSameDay) {
                    return cachedValue;
                }
                // The flag is cleared before the thread starts, so a call that arrives while
                // DailyDbFetchThread runs returns "" without starting a second thread.
                if (needsRefresh) {
                    needsRefresh = false;
                    new DailyDbFetchThread(this, contextRaffle).start();
                }
            }
        }
        return "";
    }

    /**
     * Reads the leaderboard for contextRaffle. When signed in, or when FirebaseAuth already has a
     * current user, it calls readScores at once. Otherwise it starts a sign-in and passes
     * contextRaffle to the Scores* listener. A database flag that is off, or enabled false,
     * reports notifyScoresFailed right away.
     */
    public void gtFiS(String contextRaffle) {
        if (MJSDK.getIsUseFiDB()) {
            if (enabled) {
                if (loggedIn) {
                    readScores(contextRaffle);
                } else {
                    auth = FirebaseAuth.getInstance();
                    auth.g();
                    if (null == auth.getCurrentUser()) {
                        if (MJSDK.getIsUseF() && AnalyticsBridge.getIsFIS()) {
                            AccessToken token = AccessToken.getCurrentAccessToken();
                            if (token != null) {
                                auth.signInWithCredential(FacebookAuthProvider.getCredential(token.getToken()))
                                        .addOnCompleteListener(new ScoresTokenListener(this, contextRaffle));
                            } else {
                                auth.signInAnonymously()
                                        .addOnCompleteListener(new ScoresNoLoginListener(this, contextRaffle));
                            }
                        } else {
                            auth.signInAnonymously()
                                    .addOnCompleteListener(new ScoresNoTokenListener(this, contextRaffle));
                        }
                    } else {
                        loggedIn = true;
                        readScores(contextRaffle);
                    }
                }
            }
            else {
                notifyScoresFailed();
            }
        }
        else {
            notifyScoresFailed();
        }
    }

    /**
     * Same flow as gtFiS for a single entry. The id gets an "fb" prefix before anything else, so
     * the sign-in listeners and readUserScore all receive the prefixed value; passing "123" reads
     * scores/fb123.
     */
    public void gtFiSBFBUI(String contextRaffle, String prifile_id) {
        prifile_id = "fb" + prifile_id;
        if (MJSDK.getIsUseFiDB()) {
            if (enabled) {
                if (loggedIn) {
                    readUserScore(contextRaffle, prifile_id);
                } else {
                    auth = FirebaseAuth.getInstance();
                    auth.g();
                    if (null == auth.getCurrentUser()) {
                        if (MJSDK.getIsUseF() && AnalyticsBridge.getIsFIS()) {
                            AccessToken token = AccessToken.getCurrentAccessToken();
                            if (token != null) {
                                auth.signInWithCredential(FacebookAuthProvider.getCredential(token.getToken()))
                                        .addOnCompleteListener(new FbScoresTokenListener(this, contextRaffle, prifile_id));
                            } else {
                                auth.signInAnonymously()
                                        .addOnCompleteListener(new FbScoresAnonListener(this, contextRaffle, prifile_id));
                            }
                        } else {
                            auth.signInAnonymously()
                                    .addOnCompleteListener(new FbScoresNoLoginListener(this, contextRaffle, prifile_id));
                        }
                    } else {
                        loggedIn = true;
                        readUserScore(contextRaffle, prifile_id);
                    }
                }
            }
            else {
                notifyScoresFailed();
            }
        }
        else {
            notifyScoresFailed();
        }
    }

    /**
     * Reads /contextRaffle/scores/p_id and reports a JSON object with one outer key,
     * dataSnapshot.c(). That key maps to an object pairing each inner snapshot's c() result with
     * its e() result. A JSONException on any entry reports failure once and returns, so success
     * and failure are never both sent.
     */
    public final void readUserScore(String contextRaffle, String p_id) {
        if (MJSDK.getIsUseFiDB()) {
            if (enabled) {
                FirebaseDatabase.getInstance()
                        .getReference("/" + contextRaffle + "/scores/" + p_id)
                        .b(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                JSONObject json = new JSONObject();
                                for (DataSnapshot postSnapshot : dataSnapshot.b()) {
                                    try {
                                        json.put(postSnapshot.c(), postSnapshot.e());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        notifyScoresFailed();
                                        return;
                                    }
                                }
                                JSONObject json2 = new JSONObject();
                                try {
                                    json2.put(dataSnapshot.c(), json);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    notifyScoresFailed();
                                    return;
                                }
                                String jsonString = json2.toString();
                                notifyScoresSuccess(FirebaseManager.this, jsonString);
                            }

                            @Override
                            public void onCancelled(DatabaseError error) {
                                LogUtil.logWarn("Failed to read value." + error.g());
                                notifyScoresFailed();
                            }
                        });
            }
            else {
                notifyScoresFailed();
            }
        }
        else {
            notifyScoresFailed();
        }
    }

    /**
     * Reads /contextRaffle/scores with f() and e(100) applied to the reference. It reports a flat
     * JSON object pairing each inner snapshot's c() result with its e() result, without the outer
     * key that readUserScore adds. Cancellation and JSON errors go to notifyScoresFailed.
     */
    public final void readScores(String contextRaffle) {
        if (MJSDK.getIsUseFiDB()) {
            if (enabled) {
                FirebaseDatabase.getInstance()
                        .getReference("/" + contextRaffle + "/scores")
                        .f()
                        .e(100)
                        .b(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                JSONObject json = new JSONObject();
                                for (DataSnapshot postSnapshot : dataSnapshot.b()) {
                                    try {
                                        json.put(postSnapshot.c(), postSnapshot.e());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        notifyScoresFailed();
                                        return;
                                    }
                                }
                                String jsonString = json.toString();
                                notifyScoresSuccess(FirebaseManager.this, jsonString);
                            }

                            @Override
                            public void onCancelled(DatabaseError error) {
                                LogUtil.logWarn("Failed to read value." + error.g());
                                notifyScoresFailed();
                            }
                        });
            }
            else {
                notifyScoresFailed();
            }
        }
        else {
            notifyScoresFailed();
        }
    }

    /**
     * Saves a score under getRankUserId(), signing in first when needed and passing contextRaffle
     * and score to the SaveScore* listener. Unlike the read entry points, a flag that is off or
     * enabled false returns silently with no callback.
     */
    public void smFiS(String contextRaffle, int score) {
        if (MJSDK.getIsUseFiDB()) {
            if (enabled) {
                if (loggedIn) {
                    saveScore(contextRaffle, getRankUserId(), score);
                } else {
                    auth = FirebaseAuth.getInstance();
                    auth.g();
                    if (null == auth.getCurrentUser()) {
                        if (MJSDK.getIsUseF() && AnalyticsBridge.getIsFIS()) {
                            AccessToken token = AccessToken.getCurrentAccessToken();
                            if (token != null) {
                                auth.signInWithCredential(FacebookAuthProvider.getCredential(token.getToken()))
                                        .addOnCompleteListener(new SaveScoreTokenListener(this, contextRaffle, score));
                            } else {
                                auth.signInAnonymously()
                                        .addOnCompleteListener(new SaveScoreAnonListener(this, contextRaffle, score));
                            }
                        } else {
                            auth.signInAnonymously()
                                    .addOnCompleteListener(new SaveScoreNoLoginListener(this, contextRaffle, score));
                        }
                    } else {
                        loggedIn = true;
                        saveScore(contextRaffle, getRankUserId(), score);
                    }
                }
            }
        }
    }

    /**
     * Writes name and score under /contextRaffle/scores/userId through p(). The name is
     * LoginSession.gFbUNa() only when userId starts with "fb" and that name is non-empty;
     * otherwise it is "id" plus the device id. A userId starting with "google" always gets the
     * device form, even if a Facebook name exists. An empty userId writes nothing.
     */
    public final void saveScore(String contextRaffle, String userId, int score) {
        if (MJSDK.getIsUseFiDB() && enabled) {
            if (userId.isEmpty()) {
                return;
            }
            DatabaseReference scoresRef = FirebaseDatabase.getInstance().getReference("/" + contextRaffle + "/scores");
            HashMap<String, Object> values = new HashMap<>();
            String defaultName = "id" + getDeviceId();
            values.put("name",
                    !userId.isEmpty() && userId.startsWith("fb") && !LoginSession.getInstance().gFbUNa().isEmpty()
                    ? LoginSession.getInstance().gFbUNa() : defaultName);
            values.put("score", score);
            scoresRef.child(userId).p(values);
        }
    }

    /**
     * Fetches infobox content for version through readInfoboxUpdate, signing in first when needed
     * with contextRaffle and version passed to the listener. A flag that is off or enabled false
     * reports notifyInfoboxUpdateFailed.
     */
    public void gtFiIbU(String contextRaffle, String version) {
        if (MJSDK.getIsUseFiDBI()) {
            if (enabled) {
                if (loggedIn) {
                    readInfoboxUpdate(contextRaffle, version);
                } else {
                    auth = FirebaseAuth.getInstance();
                    auth.g();
                    if (null == auth.getCurrentUser()) {
                        if (MJSDK.getIsUseF() && AnalyticsBridge.getIsFIS()) {
                            AccessToken token = AccessToken.getCurrentAccessToken();
                            if (token != null) {
                                auth.signInWithCredential(FacebookAuthProvider.getCredential(token.getToken()))
                                        .addOnCompleteListener(new SignInCompleteListener(this, contextRaffle, version));
                            } else {
                                auth.signInAnonymously()
                                        .addOnCompleteListener(new InfoboxAnonListener(this, contextRaffle, version));
                            }
                        } else {
                            auth.signInAnonymously()
                                    .addOnCompleteListener(new InfoboxNoLoginListener(this, contextRaffle, version));
                        }
                    } else {
                        loggedIn = true;
                        readInfoboxUpdate(contextRaffle, version);
                    }
                }
            }
            else {
                notifyInfoboxUpdateFailed();
            }
        }
        else {
            notifyInfoboxUpdateFailed();
        }
    }

    /**
     * Reads /contextRaffle/infobox/android/<version>, or android_debug in place of android when
     * MJSDK.getIsFiDBIDebugMode() is true. Every exit from the listener calls
     * DatabaseReference.n() before notifying. The JSON built from the inner snapshots is sent to
     * the caller chosen by callType.
     */
    public final void readInfoboxUpdate(String contextRaffle, String version) {
        if (MJSDK.getIsUseFiDBI()) {
            if (enabled) {
                FirebaseDatabase.getInstance()
                        .getReference("/" + contextRaffle + "/infobox" + (MJSDK.getIsFiDBIDebugMode()?"/android_debug":"/android") + "/" + version)
                        .b(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                LogUtil.logWarn("box success to read value.");
                                JSONObject json = new JSONObject();
                                for (DataSnapshot postSnapshot : dataSnapshot.b()) {
                                    try {
                                        json.put(postSnapshot.c(), postSnapshot.e());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        DatabaseReference.n();
                                        notifyInfoboxUpdateFailed();
                                        return;
                                    }
                                }
                                DatabaseReference.n();
                                String data = json.toString();
                                // callType 2 goes to Cocos, 3 to the Unity callback when set, and
                                // 4 to the JS method registered under getUpdateInfoSuc. A missing
                                // callback or method name only logs, and so does any other
                                // callType.
                                if (MJSDK.callType == 2) {
                                    CallBackInterfaceForCocos.nativefirebaseInfoboxGetUpdateSuccess(data);
                                }
                                else if (MJSDK.callType == 3) {
                                    if (MJSDK.callbackUnity != null) {
                                        MJSDK.callbackUnity.onFirebaseInfoboxGetUpdateSuccessListener(data);
                                    }
                                    else {
                                        LogUtil.logDebug("MJSDK.callbackUnity == null");
                                    }
                                }
                                else if (MJSDK.callType == 4) {
                                    if (MJSDK.callbackJS != null && MJSDK.mapCallbackJS != null) {
                                        String methodName = MJSDK.mapCallbackJS.get("getUpdateInfoSuc");
                                        if(methodName != null) {
                                            MJSDK.callbackJS.getUpdateInfoSuc(methodName, data);
                                        }else {
                                            LogUtil.logWarn("firebase js not regist onClickAd");
                                        }
                                    }else {
                                        LogUtil.logError("MJSDK.callbackJS == null");
                                    }
                                }
                                else {
                                    LogUtil.logDebug("NO CALL TYPE");
                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError error) {
                                LogUtil.logWarn("box Failed to read value." + error.g());
                                DatabaseReference.n();
                                notifyInfoboxUpdateFailed();
                            }
                        });
            }
            else {
                notifyInfoboxUpdateFailed();
            }
        }
        else {
            notifyInfoboxUpdateFailed();
        }
    }

    /**
     * Checks whether newer infobox content exists, signing in first when needed. A flag that is
     * off or enabled false reports 0, meaning no update, rather than a failure callback.
     */
    public void gtFiIbV(String contextRaffle) {
        if (MJSDK.getIsUseFiDBI()) {
            if (enabled) {
                if (loggedIn) {
                    readInfoboxVersion(contextRaffle);
                } else {
                    auth = FirebaseAuth.getInstance();
                    auth.g();
                    if (null == auth.getCurrentUser()) {
                        if (MJSDK.getIsUseF() && AnalyticsBridge.getIsFIS()) {
                            AccessToken token = AccessToken.getCurrentAccessToken();
                            if (token != null) {
                                auth.signInWithCredential(FacebookAuthProvider.getCredential(token.getToken()))
                                        .addOnCompleteListener(new InfoboxVersionTokenListener(this, contextRaffle));
                            } else {
                                auth.signInAnonymously()
                                        .addOnCompleteListener(new InfoboxVersionAnonListener(this, contextRaffle));
                            }
                        } else {
                            auth.signInAnonymously()
                                    .addOnCompleteListener(new InfoboxVersionNoLoginListener(this, contextRaffle));
                        }
                    } else {
                        loggedIn = true;
                        readInfoboxVersion(contextRaffle);
                    }
                }
            }
            else {
                notifyInfoboxIsNeedUpdate(0);
            }
        }
        else {
            notifyInfoboxIsNeedUpdate(0);
        }
    }

    /**
     * Compares the database version with LoginSession.MJgVe() and reports 1 only when the database
     * value is strictly greater: 5 against 3 gives 1, and 3 against 3 gives 0. The value is stored
     * in infoboxVersion first, so gIbVe returns it even when no update is needed. Inside the
     * listener, DatabaseReference.n() is called on the 0 paths and skipped when 1 is reported.
     */
    public final void readInfoboxVersion(String contextRaffle) {
        if (MJSDK.getIsUseFiDBI()) {
            if (enabled) {
                FirebaseDatabase.getInstance()
                        .getReference("/" + contextRaffle + "/infobox" + (MJSDK.getIsFiDBIDebugMode()?"/android_debug":"/android") + "/version")
                        .b(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                // The version node is cast to Long directly. A missing node is
                                // reported as no update needed, and a non-integer value fails
                                // the cast.
                                Long lonInfoboxVersion = (Long) (dataSnapshot.e());
                                if (lonInfoboxVersion == null) {
                                    DatabaseReference.n();
                                    notifyInfoboxIsNeedUpdate(0);
                                    return;
                                }
                                int currentVersion = LoginSession.getInstance().MJgVe();
                                // The long is narrowed with intValue, so a value above
                                // Integer.MAX_VALUE wraps before both the store and the
                                // comparison.
                                infoboxVersion = lonInfoboxVersion.intValue();
                                int iNeedUpdate = lonInfoboxVersion.intValue() > currentVersion ? 1 : 0;
                                if (iNeedUpdate == 0) {
                                    DatabaseReference.n();
                                }
                                LogUtil.logDebug("box version " + iNeedUpdate);
                                notifyInfoboxIsNeedUpdate(iNeedUpdate);
                            }

                            @Override
                            public void onCancelled(DatabaseError error) {
                                LogUtil.logWarn("box Failed to read value." + error.g());
                                DatabaseReference.n();
                                notifyInfoboxIsNeedUpdate(0);
                            }
                        });
            }
            else {
                notifyInfoboxIsNeedUpdate(0);
            }
        }
        else {
            notifyInfoboxIsNeedUpdate(0);
        }
    }

    /**
     * Reads custom metadata of a saved file for the keys listed in versionName, which must be JSON
     * object text; text that fails to parse reports notifyMetaDataFailed before any sign-in. When
     * the storage flag, storage id, versionName or enabled check fails, the failure branch runs
     * instead.
     */
    public void gtFiMD(String contextRaffle, String localPath, String versionName) {
        if (MJSDK.getIsUseFiS() && !getStorageUserId().isEmpty() && !versionName.isEmpty() && enabled) {
            try {
                // The parsed object is discarded; this parse only validates, and readMetaData
                // parses versionName again to walk its keys.
                new JSONObject(versionName);
            } catch (JSONException ex) {
                ex.printStackTrace();
                notifyMetaDataFailed();
                return;
            }
            if (loggedIn) {
                readMetaData(contextRaffle, localPath, versionName);
            } else {
                auth = FirebaseAuth.getInstance();
                auth.g();
                if (null == auth.getCurrentUser()) {
                    if (MJSDK.getIsUseF() && AnalyticsBridge.getIsFIS()) {
                        AccessToken token = AccessToken.getCurrentAccessToken();
                        if (token != null) {
                            auth.signInWithCredential(FacebookAuthProvider.getCredential(token.getToken()))
                                    .addOnCompleteListener(new MetaSaveTokenListener(this, contextRaffle, localPath, versionName));
                        } else {
                            auth.signInAnonymously()
                                    .addOnCompleteListener(new MetaSaveAnonListener(this, contextRaffle, localPath, versionName));
                        }
                    } else {
                        auth.signInAnonymously()
                                .addOnCompleteListener(new MetaSaveNoLoginListener(this, contextRaffle, localPath, versionName));
                    }
                } else {
                    loggedIn = true;
                    readMetaData(contextRaffle, localPath, versionName);
                }
            }
        }
        else {
            // This fhFUIN() block repeats in every storage method. With loginType 1, a nonzero
            // iFAlL() and an empty gFbUId(), it is called whenever a request is turned away, and
            // the caller still gets this request's failure.
            if (1 == loginType && LoginSession.getInstance().iFAlL() != 0) {
                if (LoginSession.getInstance().gFbUId().isEmpty()) {
                    LoginSession.getInstance().fhFUIN();
                }
            }
            notifyMetaDataFailed();
        }
    }

    public final void readMetaData(String contextRaffle, String localPath, final String versionName) {
        if (MJSDK.getIsUseFiS() && !getStorageUserId().isEmpty() && !versionName.isEmpty() && enabled) {
            FirebaseStorage storage = FirebaseStorage.getInstance();
            StorageReference storageRef = storage.getReference();

            Uri file = Uri.fromFile(new File(localPath));
            StorageReference metadataRef = storageRef.child(contextRaffle + "/files/" + getStorageUserId() + "/" + file.getLastPathSegment());
            metadataRef.getMetadata()
                    .addOnSuccessListener(new OnSuccessListener<StorageMetadata>() {
                        @Override
                        public void onSuccess(StorageMetadata storageMetadata) {
                            LogUtil.logDebug("getmatadata get metadata success");
                            try {
                                JSONObject json2 = new JSONObject();
                                // Keys come from versionName itself, so in both success paths the
                                // result has exactly the requested keys and no others.
                                Iterator<String> keys = new JSONObject(versionName).keys();
                                while( keys.hasNext() ) {
                                    String key = keys.next();
                                    if (storageMetadata.w(key) != null) {
                                        json2.put(key, storageMetadata.w(key));
                                    }
                                    else {
                                        json2.put(key, String.valueOf(0));
                                    }
                                }
                                notifyMetaDataSuccess(FirebaseManager.this, json2.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                                notifyMetaDataFailed();
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception exception) {
                            LogUtil.logError("getmatadata get metadata failed:" + exception.getMessage());
                            // Error code -13010 is reported as success, with every requested key
                            // set to "0". Every other failure reports notifyMetaDataFailed.
                            if (((StorageException) exception).getErrorCode() == -13010) {
                                try {
                                    JSONObject json2 = new JSONObject();
                                    Iterator<String> keys = new JSONObject(versionName).keys();
                                    while( keys.hasNext() ) {
                                        String key = keys.next();
                                        json2.put(key, String.valueOf(0));
                                    }
                                    notifyMetaDataSuccess(FirebaseManager.this, json2.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    notifyMetaDataFailed();
                                }
                            }
                            else{
                                notifyMetaDataFailed();
                            }
                        }
                    });
            // Returning here leaves the failure path below for the gate-closed case only, so one
            // request never produces both a result and a failure.
            return;
        }
        if (1 == loginType && LoginSession.getInstance().iFAlL() != 0) {
            if (LoginSession.getInstance().gFbUId().isEmpty()) {
                LoginSession.getInstance().fhFUIN();
            }
        }
        notifyMetaDataFailed();
    }

    /**
     * Uploads a save without forcing. The arguments go to checkAndUploadGameFile in the order
     * given, so the second one, named profile here, becomes that method's local file, and the
     * third becomes its profile. No callback reports an upload that is turned away; only the
     * fhFUIN() block runs.
     */
    public void ulFiF(String remote, String profile, String local) {
        if (MJSDK.getIsUseFiS()) {
            if (!getStorageUserId().isEmpty()) {
                if (enabled) {
                    if (loggedIn) {
                        checkAndUploadGameFile(remote, profile, local, false);
                    } else {
                        auth = FirebaseAuth.getInstance();
                        auth.g();
                        if (null == auth.getCurrentUser()) {
                            if (MJSDK.getIsUseF() && AnalyticsBridge.getIsFIS()) {
                                AccessToken token = AccessToken.getCurrentAccessToken();
                                if (token != null) {
                                    auth.signInWithCredential(FacebookAuthProvider.getCredential(token.getToken()))
                                            .addOnCompleteListener(new UploadTokenSignInListener(this, remote, profile, local));
                                } else {
                                    auth.signInAnonymously()
                                            .addOnCompleteListener(new UploadAnonListener(this, remote, profile, local));
                                }
                            } else {
                                auth.signInAnonymously()
                                        .addOnCompleteListener(new UploadNoLoginListener(this, remote, profile, local));
                            }
                        } else {
                            loggedIn = true;
                            checkAndUploadGameFile(remote, profile, local, false);
                        }
                    }
                }
                else {
                    if (1 == loginType && LoginSession.getInstance().iFAlL() != 0) {
                        if (LoginSession.getInstance().gFbUId().isEmpty()) {
                            LoginSession.getInstance().fhFUIN();
                        }
                    }
                }
            }
            else {
                if (1 == loginType && LoginSession.getInstance().iFAlL() != 0) {
                    if (LoginSession.getInstance().gFbUId().isEmpty()) {
                        LoginSession.getInstance().fhFUIN();
                    }
                }
            }
        }
        else {
            if (1 == loginType && LoginSession.getInstance().iFAlL() != 0) {
                if (LoginSession.getInstance().gFbUId().isEmpty()) {
                    LoginSession.getInstance().fhFUIN();
                }
            }
        }
    }

    /**
     * Same as ulFiF but passes isForce true, so startGameFileUpload uploads even when the remote
     * version is higher than the stored one.
     */
    public void fUlFiF(String remote, String profile, String local) {
        if (MJSDK.getIsUseFiS()) {
            if (!getStorageUserId().isEmpty()) {
                if (enabled) {
                    if (loggedIn) {
                        checkAndUploadGameFile(remote, profile, local, true);
                    } else {
                        auth = FirebaseAuth.getInstance();
                        auth.g();
                        if (null == auth.getCurrentUser()) {
                            if (MJSDK.getIsUseF() && AnalyticsBridge.getIsFIS()) {
                                AccessToken token = AccessToken.getCurrentAccessToken();
                                if (token != null) {
                                    auth.signInWithCredential(FacebookAuthProvider.getCredential(token.getToken()))
                                            .addOnCompleteListener(new ForceUploadTokenListener(this, remote, profile, local));
                                } else {
                                    auth.signInAnonymously()
                                            .addOnCompleteListener(new ForceUploadAnonListener(this, remote, profile, local));
                                }
                            } else {
                                auth.signInAnonymously()
                                        .addOnCompleteListener(new ForceUploadNoLoginListener(this, remote, profile, local));
                            }
                        } else {
                            loggedIn = true;
                            checkAndUploadGameFile(remote, profile, local, true);
                        }
                    }
                }
                else {
                    if (1 == loginType && LoginSession.getInstance().iFAlL() != 0) {
                        if (LoginSession.getInstance().gFbUId().isEmpty()) {
                            LoginSession.getInstance().fhFUIN();
                        }
                    }
                }
            }
            else {
                if (1 == loginType && LoginSession.getInstance().iFAlL() != 0) {
                    if (LoginSession.getInstance().gFbUId().isEmpty()) {
                        LoginSession.getInstance().fhFUIN();
                    }
                }
            }
        }
        else {
            if (1 == loginType && LoginSession.getInstance().iFAlL() != 0) {
                if (LoginSession.getInstance().gFbUId().isEmpty()) {
                    LoginSession.getInstance().fhFUIN();
                }
            }
        }
    }

    /**
     * Downloads a save without forcing, signing in first when needed. Every turned-away case
     * reports notifyDownloadFileFailed(0), and the arguments reach checkAndDownloadGameFile in the
     * same order.
     */
    public void dlFiF(String remote, String local, String profile) {
        if (MJSDK.getIsUseFiS()) {
            if (!getStorageUserId().isEmpty()) {
                if (enabled) {
                    if (loggedIn) {
                        checkAndDownloadGameFile(remote, local, profile, false);
                    } else {
                        auth = FirebaseAuth.getInstance();
                        auth.g();
                        if (null == auth.getCurrentUser()) {
                            if (MJSDK.getIsUseF() && AnalyticsBridge.getIsFIS()) {
                                AccessToken token = AccessToken.getCurrentAccessToken();
                                if (token != null) {
                                    auth.signInWithCredential(FacebookAuthProvider.getCredential(token.getToken()))
                                            .addOnCompleteListener(new DownloadTokenListener(this, remote, local, profile));
                                } else {
                                    auth.signInAnonymously()
                                            .addOnCompleteListener(new DownloadAnonListener(this, remote, local, profile));
                                }
                            } else {
                                auth.signInAnonymously()
                                        .addOnCompleteListener(new DownloadNoLoginListener(this, remote, local, profile));
                            }
                        } else {
                            loggedIn = true;
                            checkAndDownloadGameFile(remote, local, profile, false);
                        }
                    }
                }
                else {
                    if (1 == loginType && LoginSession.getInstance().iFAlL() != 0) {
                        if (LoginSession.getInstance().gFbUId().isEmpty()) {
                            LoginSession.getInstance().fhFUIN();
                        }
                    }
                    notifyDownloadFileFailed(0);
                }
            }
            else {
                if (1 == loginType && LoginSession.getInstance().iFAlL() != 0) {
                    if (LoginSession.getInstance().gFbUId().isEmpty()) {
                        LoginSession.getInstance().fhFUIN();
                    }
                }
                notifyDownloadFileFailed(0);
            }
        }
        else {
            if (1 == loginType && LoginSession.getInstance().iFAlL() != 0) {
                if (LoginSession.getInstance().gFbUId().isEmpty()) {
                    LoginSession.getInstance().fhFUIN();
                }
            }
            notifyDownloadFileFailed(0);
        }
    }

    /**
     * Forced form of dlFiF: isForce true makes checkAndDownloadGameFile download even when the
     * remote version is not newer than the stored one.
     */
    public void fDlFiF(String remote, String local, String profile) {
        if (MJSDK.getIsUseFiS()) {
            if (!getStorageUserId().isEmpty()) {
                if (enabled) {
                    if (loggedIn) {
                        checkAndDownloadGameFile(remote, local, profile, true);
                    } else {
                        auth = FirebaseAuth.getInstance();
                        auth.g();
                        if (null == auth.getCurrentUser()) {
                            if (MJSDK.getIsUseF() && AnalyticsBridge.getIsFIS()) {
                                AccessToken token = AccessToken.getCurrentAccessToken();
                                if (token != null) {
                                    auth.signInWithCredential(FacebookAuthProvider.getCredential(token.getToken()))
                                            .addOnCompleteListener(new ForceDownloadTokenListener(this, remote, local, profile));
                                } else {
                                    auth.signInAnonymously()
                                            .addOnCompleteListener(new ForceDownloadAnonListener(this, remote, local, profile));
                                }
                            } else {
                                auth.signInAnonymously()
                                        .addOnCompleteListener(new ForceDownloadNoLoginListener(this, remote, local, profile));
                            }
                        } else {
                            loggedIn = true;
                            checkAndDownloadGameFile(remote, local, profile, true);
                        }
                    }
                }
                else {
                    if (1 == loginType && LoginSession.getInstance().iFAlL() != 0) {
                        if (LoginSession.getInstance().gFbUId().isEmpty()) {
                            LoginSession.getInstance().fhFUIN();
                        }
                    }
                    notifyDownloadFileFailed(0);
                }
            }
            else {
                if (1 == loginType && LoginSession.getInstance().iFAlL() != 0) {
                    if (LoginSession.getInstance().gFbUId().isEmpty()) {
                        LoginSession.getInstance().fhFUIN();
                    }
                }
                notifyDownloadFileFailed(0);
            }
        }
        else {
            if (1 == loginType && LoginSession.getInstance().iFAlL() != 0) {
                if (LoginSession.getInstance().gFbUId().isEmpty()) {
                    LoginSession.getInstance().fhFUIN();
                }
            }
            notifyDownloadFileFailed(0);
        }
    }

    /**
     * Reads the remote file's version metadata first. It downloads only when that version is newer
     * than the one stored under <storage id>version in firebase_storage, or when forced. With a
     * stored 7, a remote 7 reports notifyDownloadFileFailed(1) and a remote 8 starts the download.
     * The object name comes from local's last path segment, while the bytes land in the file at
     * profile.
     */
    public final void checkAndDownloadGameFile(final String remote, final String local, final String profile, final boolean isForce) {
        if (MJSDK.getIsUseFiS()) {
            if (!getStorageUserId().isEmpty()) {
                if (enabled) {

                    FirebaseStorage storage = FirebaseStorage.getInstance();
                    StorageReference storageRef = storage.getReference();

                    Uri file = Uri.fromFile(new File(local));

                    StorageReference metadataRef = storageRef.child(remote + "/files/" + getStorageUserId() + "/" + file.getLastPathSegment());

                    metadataRef.getMetadata()
                            .addOnSuccessListener(new OnSuccessListener<StorageMetadata>() {
                                @Override
                                public void onSuccess(StorageMetadata storageMetadata) {
                                    LogUtil.logDebug("downloadGameFile get metadata success");
                                    // The flags and storage id are checked again inside the
                                    // callback because they can change while the metadata request
                                    // is running.
                                    long newVersion = Long.parseLong(storageMetadata.w("version"));
                                    if (MJSDK.getIsUseFiS() && !getStorageUserId().isEmpty() && enabled) {
                                        // The key is the storage id plus "version", so loginType 3
                                        // with id gg_123 reads gg_123version, and a missing key
                                        // counts as 0.
                                        if (newVersion <= SharedPrefsCache.getInstance().getLong("firebase_storage", getStorageUserId() + "version", 0L) && !isForce) {
                                            notifyDownloadFileFailed(1);
                                        } else {
                                            FirebaseStorage downloadStorage = FirebaseStorage.getInstance();
                                            StorageReference downloadRoot = downloadStorage.getReference();
                                            try {
                                                Uri downloadFile = Uri.fromFile(new File(local));
                                                StorageReference downloadRef = downloadRoot.child(remote + "/files/" + getStorageUserId() + "/" + downloadFile.getLastPathSegment());

                                                File localFile = new File(profile);
                                                // createNewFile only runs when the target is
                                                // missing; an existing file is passed to getFile as
                                                // it is.
                                                if (!localFile.exists()) {
                                                    localFile.createNewFile();
                                                }

                                                // The task is kept in downloadTask for clDlFiF,
                                                // DownloadProgressListener receives newVersion, and
                                                // DownloadFailedListener is attached to the same
                                                // task.
                                                FileDownloadTask task = downloadRef.getFile(localFile);
                                                downloadTask = task;
                                                task.I(new DownloadProgressListener(FirebaseManager.this, newVersion));
                                                task.F(new DownloadFailedListener(FirebaseManager.this));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                notifyDownloadFileFailed(0);
                                            }
                                        }
                                    } else {
                                        if (1 == loginType && LoginSession.getInstance().iFAlL() != 0) {
                                            if (LoginSession.getInstance().gFbUId().isEmpty()) {
                                                LoginSession.getInstance().fhFUIN();
                                            }
                                        }
                                        notifyDownloadFileFailed(0);
                                    }
                                }
                            })
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception exception) {
                                    LogUtil.logError("downloadGameFile get metadata failed:" + exception.getMessage());
                                    // A metadata failure reports 0, not the code 1 used when the
                                    // stored version is current.
                                    notifyDownloadFileFailed(0);
                                }
                            });
                }
                else {
                    if (1 == loginType && LoginSession.getInstance().iFAlL() != 0) {
                        if (LoginSession.getInstance().gFbUId().isEmpty()) {
                            LoginSession.getInstance().fhFUIN();
                        }
                    }
                    notifyDownloadFileFailed(0);
                }
            }
            else {
                if (1 == loginType && LoginSession.getInstance().iFAlL() != 0) {
                    if (LoginSession.getInstance().gFbUId().isEmpty()) {
                        LoginSession.getInstance().fhFUIN();
                    }
                }
                notifyDownloadFileFailed(0);
            }
        }
        else {
            if (1 == loginType && LoginSession.getInstance().iFAlL() != 0) {
                if (LoginSession.getInstance().gFbUId().isEmpty()) {
                    LoginSession.getInstance().fhFUIN();
                }
            }
            notifyDownloadFileFailed(0);
        }
    }

    /**
     * Asks whether a newer save exists. Answers are 0 for not newer, 1 for newer and 2 when the
     * check could not run. Here profile is the storage prefix and remote is the local path whose
     * file name is looked up, matching how checkNeedDownload uses them.
     */
    public void iNDlFiF(String profile, String remote) {
        if (MJSDK.getIsUseFiS()) {
            if (!getStorageUserId().isEmpty()) {
                if (enabled) {
                    if (loggedIn) {
                        checkNeedDownload(profile, remote);
                    } else {
                        auth = FirebaseAuth.getInstance();
                        auth.g();
                        if (null == auth.getCurrentUser()) {
                            if (MJSDK.getIsUseF() && AnalyticsBridge.getIsFIS()) {
                                AccessToken token = AccessToken.getCurrentAccessToken();
                                if (token != null) {
                                    auth.signInWithCredential(FacebookAuthProvider.getCredential(token.getToken()))
                                            .addOnCompleteListener(new CheckVersionTokenListener(this, profile, remote));
                                } else {
                                    auth.signInAnonymously()
                                            .addOnCompleteListener(new CheckVersionAnonListener(this, profile, remote));
                                }
                            } else {
                                auth.signInAnonymously()
                                        .addOnCompleteListener(new CheckVersionNoLoginListener(this, profile, remote));
                            }
                        } else {
                            loggedIn = true;
                            checkNeedDownload(profile, remote);
                        }
                    }
                }
                else {
                    if (1 == loginType && LoginSession.getInstance().iFAlL() != 0) {
                        if (LoginSession.getInstance().gFbUId().isEmpty()) {
                            LoginSession.getInstance().fhFUIN();
                        }
                    }
                    notifyIsNeedDownloadFile(2);
                }
            }
            else {
                if (1 == loginType && LoginSession.getInstance().iFAlL() != 0) {
                    if (LoginSession.getInstance().gFbUId().isEmpty()) {
                        LoginSession.getInstance().fhFUIN();
                    }
                }
                notifyIsNeedDownloadFile(2);
            }
        }
        else {
            if (1 == loginType && LoginSession.getInstance().iFAlL() != 0) {
                if (LoginSession.getInstance().gFbUId().isEmpty()) {
                    LoginSession.getInstance().fhFUIN();
                }
            }
            notifyIsNeedDownloadFile(2);
        }
    }

    /**
     * Reads only metadata and downloads nothing. A remote version of 8 against a stored 7 reports
     * 1, while 7 or lower reports 0. A metadata failure reports 2, as do the gate-closed branches.
     */
    public final void checkNeedDownload(String profile, String remote) {
        if (MJSDK.getIsUseFiS()) {
            if (!getStorageUserId().isEmpty()) {
                if (enabled) {

                    FirebaseStorage storage = FirebaseStorage.getInstance();
                    StorageReference storageRef = storage.getReference();

                    Uri file = Uri.fromFile(new File(remote));
                    StorageReference metadataRef = storageRef.child(profile + "/files/" + getStorageUserId() + "/" + file.getLastPathSegment());

                    metadataRef.getMetadata()
                            .addOnSuccessListener(new OnSuccessListener<StorageMetadata>() {
                                @Override
                                public void onSuccess(StorageMetadata storageMetadata) {
                                    LogUtil.logDebug("downloadGameFile get metadata version success");

                                    SharedPrefsCache prefs = SharedPrefsCache.getInstance();
                                    long old_version = prefs.getLong("firebase_storage", getStorageUserId() + "version", 0);

                                    if (Long.parseLong(storageMetadata.w("version")) <= old_version) {
                                        notifyIsNeedDownloadFile(0);
                                    } else {
                                        notifyIsNeedDownloadFile(1);
                                    }
                                }
                            })
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception exception) {
                                    LogUtil.logError("downloadGameFile get metadata version failed:" + exception.getMessage());
                                    notifyIsNeedDownloadFile(2);
                                }
                            });
                }
                else {
                    if (1 == loginType && LoginSession.getInstance().iFAlL() != 0) {
                        if (LoginSession.getInstance().gFbUId().isEmpty()) {
                            LoginSession.getInstance().fhFUIN();
                        }
                    }
                    notifyIsNeedDownloadFile(2);
                }
            }
            else {
                if (1 == loginType && LoginSession.getInstance().iFAlL() != 0) {
                    if (LoginSession.getInstance().gFbUId().isEmpty()) {
                        LoginSession.getInstance().fhFUIN();
                    }
                }
                notifyIsNeedDownloadFile(2);
            }
        }
        else {
            if (1 == loginType && LoginSession.getInstance().iFAlL() != 0) {
                if (LoginSession.getInstance().gFbUId().isEmpty()) {
                    LoginSession.getInstance().fhFUIN();
                }
            }
            notifyIsNeedDownloadFile(2);
        }
    }

    /**
     * Requires the local file to exist; otherwise it logs and returns with no callback. It reads
     * the remote version from metadata and hands it to startGameFileUpload. Error code -13010 is
     * handed on as version 0, and every other failure is only logged, so no upload starts.
     */
    public final void checkAndUploadGameFile(final String remote, final String local, final String profile, final boolean isForce) {
        if (MJSDK.getIsUseFiS()) {
            if (!getStorageUserId().isEmpty()) {
                if (enabled) {

                    FirebaseStorage storage = FirebaseStorage.getInstance();
                    StorageReference storageRef = storage.getReference();
                    StorageReference metadataRef = null;

                    File localFile = new File(local);
                    if (!localFile.exists()) {
                        LogUtil.logError("uploadGameFile failed, file not exist");
                        return;
                    }
                    Uri file = Uri.fromFile(localFile);

                    metadataRef = storageRef.child(remote + "/files/" + getStorageUserId() + "/" + file.getLastPathSegment());

                    metadataRef.getMetadata()
                            .addOnSuccessListener(new OnSuccessListener<StorageMetadata>() {
                                @Override
                                public void onSuccess(StorageMetadata storageMetadata) {
                                    LogUtil.logDebug("uploadGameFile get metadata success");
                                    startGameFileUpload(FirebaseManager.this, remote, local, Long.parseLong(storageMetadata.w("version")), profile, isForce);
                                }
                            })
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception exception) {
                                    if (((StorageException) exception).getErrorCode() == -13010) {
                                        startGameFileUpload(FirebaseManager.this, remote, local, 0, profile, isForce);
                                    }
                                    else {
                                        LogUtil.logError("uploadGameFile get metadata failed:" + exception.getMessage());
                                    }
                                }
                            });

                }
                else {
                    if (1 == loginType && LoginSession.getInstance().iFAlL() != 0) {
                        if (LoginSession.getInstance().gFbUId().isEmpty()) {
                            LoginSession.getInstance().fhFUIN();
                        }
                    }
                }
            }
            else {
                if (1 == loginType && LoginSession.getInstance().iFAlL() != 0) {
                    if (LoginSession.getInstance().gFbUId().isEmpty()) {
                        LoginSession.getInstance().fhFUIN();
                    }
                }
            }
        }
        else {
            if (1 == loginType && LoginSession.getInstance().iFAlL() != 0) {
                if (LoginSession.getInstance().gFbUId().isEmpty()) {
                    LoginSession.getInstance().fhFUIN();
                }
            }
        }
    }

    /**
     * Compares against the version stored for this storage id. With a stored 5, a remote version
     * of 5 or lower starts GameFileUploader, and a remote 6 does nothing unless isForce is set.
     * Both versions go to the uploader. When the gate is closed, only the fhFUIN() step can run.
     */
    public static void startGameFileUpload(FirebaseManager manager, String remote, String local, long remoteVersion, String profile, boolean isForce) {
        if (MJSDK.getIsUseFiS() && !manager.getStorageUserId().isEmpty() && manager.enabled) {
            long localVersion = SharedPrefsCache.getInstance().getLong("firebase_storage", manager.getStorageUserId() + "version", 0L);
            // Upload when the stored copy is not newer than the local one, or when forced
            if (remoteVersion <= localVersion || isForce) {
                new GameFileUploader(manager, profile, local, remote, isForce, localVersion, remoteVersion).start();
            }
        }
        else if (1 == manager.loginType && LoginSession.getInstance().iFAlL() != 0 && LoginSession.getInstance().gFbUId().isEmpty()) {
            LoginSession.getInstance().fhFUIN();
        }
    }

    /**
     * callType 2 goes to Cocos, 3 to the Unity callback when set, and 4 to the JS method
     * registered under getUpdateInfoFail. A missing callback or method name only logs, so the
     * caller hears nothing.
     */
    public final void notifyInfoboxUpdateFailed() {
        if (MJSDK.callType == 2) {
            CallBackInterfaceForCocos.nativefirebaseInfoboxGetUpdateFailed();
        }
        else if (MJSDK.callType == 3) {
            if (MJSDK.callbackUnity != null) {
                MJSDK.callbackUnity.onFirebaseInfoboxGetUpdateFailedListener();
            }
            else {
                LogUtil.logDebug("MJSDK.callbackUnity == null");
            }
        }
        else if (MJSDK.callType == 4) {
            if (MJSDK.callbackJS != null && MJSDK.mapCallbackJS != null) {
                String methodName = MJSDK.mapCallbackJS.get("getUpdateInfoFail");
                if(methodName != null) {
                    MJSDK.callbackJS.getUpdateInfoFail(methodName);
                }else {
                    LogUtil.logWarn("firebase js not regist onClickAd");
                }
            }else {
                LogUtil.logError("MJSDK.callbackJS == null");
            }
        }
        else {
            LogUtil.logDebug("NO CALL TYPE");
        }
    }

    /**
     * Handles only callType 2 and 3; a JS caller (type 4) reaches the final log branch and
     * receives no scores.
     */
    public static void notifyScoresSuccess(FirebaseManager manager, String raffle) {
        if (MJSDK.callType == 2) {
            CallBackInterfaceForCocos.nativefirebaseGetScoresSuccess(raffle);
        }
        else if (MJSDK.callType == 3) {
            if (MJSDK.callbackUnity != null) {
                MJSDK.callbackUnity.onFirebaseGetScoresSuccessListener(raffle);
            }
            else {
                LogUtil.logDebug("MJSDK.callbackUnity == null");
            }
        }
        else {
            LogUtil.logDebug("NO CALL TYPE");
        }
    }

    /**
     * Sends the metadata JSON to Cocos or Unity; callType 4 and any other value only log.
     */
    public static void notifyMetaDataSuccess(FirebaseManager manager, String val) {
        if (MJSDK.callType == 2) {
            CallBackInterfaceForCocos.nativefirebaseGetMetaDataSuccess(val);
        }
        else if (MJSDK.callType == 3) {
            if (MJSDK.callbackUnity != null) {
                MJSDK.callbackUnity.onFirebaseGetMetaDataSuccessListener(val);
            }
            else {
                LogUtil.logDebug("MJSDK.callbackUnity == null");
            }
        }
        else {
            LogUtil.logDebug("NO CALL TYPE");
        }
    }

    /**
     * Failure counterpart of notifyMetaDataSuccess, with the same two targets.
     */
    public final void notifyMetaDataFailed() {
        if (MJSDK.callType == 2) {
            CallBackInterfaceForCocos.nativefirebaseGetMetaDataFailed();
        }
        else if (MJSDK.callType == 3) {
            if (MJSDK.callbackUnity != null) {
                MJSDK.callbackUnity.onFirebaseGetMetaDataFailedListener();
            }
            else {
                LogUtil.logDebug("MJSDK.callbackUnity == null");
            }
        }
        else {
            LogUtil.logDebug("NO CALL TYPE");
        }
    }

    /**
     * Failure counterpart of notifyScoresSuccess. It is also reached from every score read that is
     * turned away before the database is touched.
     */
    public final void notifyScoresFailed() {
        if (MJSDK.callType == 2) {
            CallBackInterfaceForCocos.nativefirebaseGetScoresFailed();
        }
        else if (MJSDK.callType == 3) {
            if (MJSDK.callbackUnity != null) {
                MJSDK.callbackUnity.onFirebaseGetScoresFailedListener();
            }
            else {
                LogUtil.logDebug("MJSDK.callbackUnity == null");
            }
        }
        else {
            LogUtil.logDebug("NO CALL TYPE");
        }
    }

    /**
     * msg is 1 for a newer infobox and 0 otherwise, failures included, so a caller cannot tell a
     * failed check from no update. JS callers get the method registered under checkIsNeedUpdate.
     */
    public final void notifyInfoboxIsNeedUpdate(int msg) {
        if (MJSDK.callType == 2) {
            CallBackInterfaceForCocos.nativefirebaseInfoboxIsNeedUpdate(msg);
        }
        else if (MJSDK.callType == 3) {
            if (MJSDK.callbackUnity != null) {
                MJSDK.callbackUnity.onFirebaseInfoboxIsNeedUpdateListener(msg);
            }
            else {
                LogUtil.logDebug("MJSDK.callbackUnity == null");
            }
        }
        else if (MJSDK.callType == 4) {
            if (MJSDK.callbackJS != null && MJSDK.mapCallbackJS != null) {
                String methodName = MJSDK.mapCallbackJS.get("checkIsNeedUpdate");
                if(methodName != null) {
                    MJSDK.callbackJS.checkIsNeedUpdate(methodName, msg);
                }else {
                    LogUtil.logWarn("firebase js not regist onClickAd");
                }
            }else {
                LogUtil.logError("MJSDK.callbackJS == null");
            }
        }
        else {
            LogUtil.logDebug("NO CALL TYPE");
        }
    }

    /**
     * msg 1 means the stored save is already current, and 0 covers every other failure; only Cocos
     * and Unity are reached.
     */
    public final void notifyDownloadFileFailed(int msg) {
        if (MJSDK.callType == 2) {
            CallBackInterfaceForCocos.nativefirebaseDownloadFileFailed(msg);
        }
        else if (MJSDK.callType == 3) {
            if (MJSDK.callbackUnity != null) {
                MJSDK.callbackUnity.onFirebaseDownloadFileFailedListener(msg);
            }
            else {
                LogUtil.logDebug("MJSDK.callbackUnity == null");
            }
        }
        else {
            LogUtil.logDebug("NO CALL TYPE");
        }
    }

    /**
     * msg is 0, 1 or 2 as set by checkNeedDownload and iNDlFiF; only Cocos and Unity are reached.
     */
    public final void notifyIsNeedDownloadFile(int msg) {
        if (MJSDK.callType == 2) {
            CallBackInterfaceForCocos.nativefirebaseIsNeedDownloadFile(msg);
        }
        else if (MJSDK.callType == 3) {
            if (MJSDK.callbackUnity != null) {
                MJSDK.callbackUnity.onFirebaseIsNeedDownloadFileListener(msg);
            }
            else {
                LogUtil.logDebug("MJSDK.callbackUnity == null");
            }
        }
        else {
            LogUtil.logDebug("NO CALL TYPE");
        }
    }

    /**
     * Clears the whole firebase_storage file before writing, so versions stored for other storage
     * ids are dropped and only the current id's key remains. With pendingVersion 9 and id gg_123,
     * the file ends up holding gg_123version = 9. pendingVersion is then reset to 0, so a second
     * call stores 0.
     */
    public void sFiRpDC() {
        SharedPrefsCache.getInstance().clearPrefs("firebase_storage");
        SharedPrefsCache.getInstance().putValue("firebase_storage", getStorageUserId() + "version", pendingVersion);
        pendingVersion = 0;
    }

    /**
     * Declared native, so its body comes from a JNI library that must be loaded before the first
     * call, or an UnsatisfiedLinkError is thrown; the Firestore success callbacks call it after
     * forwarding their data.
     */
    public static native void fisLUUI();

    public static native void iFiTCDFF();

    public static native void iFiTGDFF();

    public static native String nGFiLP();

    /**
     * Receives the bundle_android document as JSON text, or "" when it has no data.
     */
    public static native void sFisLB(String data);

    /**
     * Receives the cfg_android document as JSON text, or "" when it has no data.
     */
    public static native void sFisLGC(String data);

    /**
     * Receives the user document from loadUserDocument as JSON text, or "" when it has no data.
     */
    public static native void sFisLUD(String data);
}
