/*
 * Keeps one shared Google Play Games session for the app: the host activity, the sign-in client,
 * and the achievements and leaderboards clients built from the signed-in account. connect starts a
 * silent sign-in through onResume and then loads the player id once the prefs cache reports it is
 * loaded. A successful sign-in reaches onConnected, which builds the clients and sets signedIn; a
 * failure reaches onDisconnected, which clears them. The runnables and listeners in this package
 * read signedIn and the client fields, and score results go back to the game engine through
 * dispatchScores.
 */
package app.intent;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.facebook.m.t.s.e_2;
import com.facebook.m.t.s.h_2;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import app.common.SharedPrefsCache;

import org.json.JSONObject;

public class GameCenterManager {

    public static GameCenterManager instance = null;

    /**
     * Used by onResume for silent sign-in and by SignInRunnable for the interactive screen. It is
     * not assigned in this class, so callers must set it before connect or requestSignIn.
     */
    public GoogleSignInClient signInClient;
    public AchievementsClient achievementsClient;
    public LeaderboardsClient leaderboardsClient;
    /**
     * Host for every client and UI call. While it is null, requestSignIn, showLeaderboards,
     * onConnected, onResume and loadPlayerId only log, do nothing, or return an empty string.
     */
    public Activity activity = null;
    /**
     * Only onConnected sets it true and only onDisconnected sets it false. The achievement and
     * score runnables check it before touching the clients.
     */
    public boolean signedIn = false;
    /**
     * Holds the player id prefixed with "gc_", or stays empty until one is found. onConnected
     * starts a lookup only while it is empty.
     */
    public String playerId = "";

    public static GameCenterManager getInstance() {
        if (instance == null) {
            instance = new GameCenterManager();
        }
        return instance;
    }

    /**
     * Opens the interactive sign-in only when not signed in and no account is cached. When
     * activity is null the outer test passes, but the inner check starts nothing. The intent is
     * posted to the UI thread with request code 9001, and its result arrives in the activity's
     * onActivityResult rather than here.
     */
    public void requestSignIn() {
        if (!signedIn && (activity == null || GoogleSignIn.getLastSignedInAccount(activity) == null)) {
            if (activity != null) {
                activity.runOnUiThread(new SignInRunnable(this));
            }
        }
    }

    /**
     * MJSDK.callType picks the engine bridge: 2 calls Cocos, 3 calls the Unity callback, and 4
     * calls the JS function registered under "onGetGameCenterScores". Any other value only logs.
     * For JS the status and payload are joined into one string, so status 1 with "[]" becomes
     * "1::::[]". The listeners pass 1 for success and 0 for failure.
     */
    public final void dispatchScores(int status, String scores) {
        if (MJSDK.callType == 2) {
            CallBackInterfaceForCocos.nativGetGameCenterScores(status, scores);
        } else if (MJSDK.callType == 3) {
            if (MJSDK.callbackUnity != null) {
                MJSDK.callbackUnity.onGetGameCenterScoresListener(status, scores);
            } else {
                LogUtil.logError("gamecenter unity MJSDK.callbackUnity == null");
            }
        } else if (MJSDK.callType == 4) {
            if (MJSDK.callbackJS != null && MJSDK.mapCallbackJS != null) {
                String jsname = MJSDK.mapCallbackJS.get("onGetGameCenterScores");
                if (jsname != null) {
                    String jsvalue = status + "::::" + scores;
                    MJSDK.callbackJS.onGetGameCenterScores(jsname, jsvalue);
                } else {
                    LogUtil.logWarn("gamecenter js not regist onGetGameCenterScores");
                }
            } else {
                LogUtil.logError("gamecenter js MJSDK.callbackJS == null");
            }
        } else {
            LogUtil.logError("gamecenter NO CALL TYPE");
        }
    }

    /**
     * Shows the all-leaderboards screen when signed in; otherwise it starts a sign-in and shows
     * nothing.
     */
    public void showLeaderboards() {
        if (activity != null && signedIn) {
            leaderboardsClient.getAllLeaderboardsIntent().addOnSuccessListener(new OnSuccessListener() {
                @Override
                public void onSuccess(Object object) {
                    Intent intent = (Intent) object;
                    // The activity receives 5001 as the request code in its result callback.
                    activity.startActivityForResult(intent, 5001);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    logError(e);
                }
            });
        } else {
            requestSignIn();
        }
    }

    /**
     * For an ApiException the log includes its status code; any other exception is logged with
     * status 0.
     */
    public final void logError(Exception e) {
        int status = 0;
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            status = apiException.getStatusCode();
        }
        Log.e("mjsdk_PlayGame", "exception " + e.getMessage() + " status:" + status);
    }

    /**
     * Builds fresh achievement, leaderboard and player clients for the account before setting
     * signedIn. It then looks up the player id only if none is held yet.
     */
    public final void onConnected(GoogleSignInAccount account) {
        Log.d("mjsdk_PlayGame", "onConnected(): connected to Google APIs");

        if (activity != null) {
            achievementsClient = Games.getAchievementsClient(activity, account);
            leaderboardsClient = Games.getLeaderboardsClient(activity, account);
            Games.b(activity, account);
            PlayersClient playersClient = Games.getPlayersClient(activity, account);
            signedIn = true;

            playersClient.getCurrentPlayer().addOnCompleteListener(new OnCompleteListener<Player>() {
                @Override
                public void onComplete(Task<Player> task) {
                    if (task.isSuccessful()) {
                        task.getResult().getDisplayName();
                    } else {
                        logError(task.getException());
                    }
                }
            });

            if (playerId.isEmpty()) {
                loadPlayerId();
            }
        }
    }

    /**
     * Returns the id cached in shared prefs for the current user at call time. Separately, when
     * the last signed-in account holds the games scope, it starts an async player lookup. On
     * success the lookup writes "gc_" plus the player id to the cache and sets playerId only if
     * the cache was empty at call time. It also passes the id, display name and name as JSON to
     * e_2.sTaGCUP. So a first run returns "" and fills playerId later, while later runs return the
     * cached value at once. Any exception yields "".
     */
    public final String loadPlayerId() {
        try {
            if (activity == null)
                return "";

            final String userId = h_2.getInstance().gUILFN();
            // savedId is captured before the async callback runs, so the callback can tell whether
            // the cache held nothing at call time.
            final String savedId = SharedPrefsCache.getInstance().getString(userId, "gamecenterid", "");
            // The options are used only for their scope list, which is checked against the scopes
            // the cached account has granted.
            final GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).requestScopes(Games.e).build();
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
            if (account != null) {
                if (GoogleSignIn.hasPermissions(account, gso.getScopeArray())) {
                    Task<Player> task = Games.getPlayersClient(activity, account).getCurrentPlayer();
                    task.addOnSuccessListener(new OnSuccessListener<Player>() {
                        @Override
                        public void onSuccess(Player player) {
                            SharedPrefsCache.getInstance().putValue(userId, "gamecenterid", "gc_" + player.getPlayerId());
                            if (savedId.isEmpty()) {
                                playerId = "gc_" + player.getPlayerId();
                            }
                            try {
                                JSONObject jsonobject = new JSONObject();
                                jsonobject.put("id", player.getPlayerId());
                                jsonobject.put("displayname", player.getDisplayName());
                                jsonobject.put("name", player.getName());
                                e_2.sTaGCUP(jsonobject.toString());
                            } catch (Exception e) {

                            }
                        }
                    });
                    task.addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }
            return savedId;
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Dropping the clients and clearing signedIn makes the runnables skip their calls until the
     * next onConnected.
     */
    public final void onDisconnected() {
        Log.d("mjsdk_PlayGame", "onDisconnected()");

        achievementsClient = null;
        leaderboardsClient = null;
        signedIn = false;
    }

    /**
     * The silent sign-in runs on the UI thread and only when Play services report SUCCESS;
     * otherwise signedIn keeps its value. The listener is bound to the activity, so it is removed
     * if the activity stops first.
     */
    public final void onResume() {
        Log.d("mjsdk_PlayGame", "signInSilently()");
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS) {
                            signInClient.silentSignIn().addOnCompleteListener(activity, new OnCompleteListener<GoogleSignInAccount>() {
                                @Override
                                public void onComplete(Task<GoogleSignInAccount> task) {
                                    if (task.isSuccessful()) {
                                        Log.d("mjsdk_PlayGame", "signInSilently(): success");
                                        onConnected(task.getResult());
                                    } else {
                                        Log.d("mjsdk_PlayGame", "signInSilently(): failure", task.getException());
                                        onDisconnected();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Sign-in starts first and the id load follows. tryLoadPlayerId may return before the prefs
     * cache is ready, so playerId can stay empty for a while.
     */
    public final void connect() {
        onResume();
        tryLoadPlayerId();
    }

    public final void onSignInFailed(ApiException e) {
        logError(e);
    }

    /**
     * Re-checks every 1000 ms until the prefs cache reports loaded, then stores loadPlayerId's
     * result. new Handler() binds to the calling thread's looper, so the caller's thread must have
     * one.
     */
    public final void tryLoadPlayerId() {
        if (SharedPrefsCache.getInstance().loaded) {
            playerId = loadPlayerId();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tryLoadPlayerId();
                }
            }, 1000);
        }
    }
}
