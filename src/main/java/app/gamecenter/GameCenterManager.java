/*
 * Connects the app to Google Play Games through one shared instance and sends leaderboard scores
 * back to whichever game-engine bridge MJSDK selects. initialize keeps only a weak reference to
 * the activity, sets up the Play Games SDK, starts an authentication check and then calls
 * refreshPlayerId. attachClients, when called, fills the achievements and leaderboards clients and
 * sets signedIn. refreshPlayerId waits for MmkvStore to be ready before fetchPlayerId reads the
 * saved id and starts a current-player lookup. Score results arrive through onScoresResult and are
 * handled on the TaskExecutor handler thread by dispatchScores.
 */
package app.gamecenter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.CallBackInterfaceForUnity;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.MmkvStore;
import com.zalneren.sdk.utils.TaskExecutor;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.billing.FailureLogger;

public final class GameCenterManager {

    /**
     * Constants read only by the string helpers below. decodeBlocks reads keyTable indices 0 to
     * 21, so any non-empty input needs at least 22 keys there.
     */
    private static final int keySeed = -80160696;
    private static final int offset = 44622;
    private static final boolean reverseFlag = false;
    private static final boolean flag = true;
    private static final long xorMask = 5105886777101266139L;
    private static final int[] keyTable = new int[] {};
    private static final char[] charMap = new char[] {};

    /**
     * Swaps mirrored pairs in place, so with an odd length the middle element stays put. Calling
     * it twice restores the original order.
     */
    private static void reverseInts(int[] arr) {
        for (int i = 0; i < arr.length / 2; i++) {
            int tmp = arr[i];
            arr[i] = arr[arr.length - 1 - i];
            arr[arr.length - 1 - i] = tmp;
        }
    }

    public static void onScoresResult(int leaderboardResponse, String json) {
        // The time is taken before the hop to the handler thread, so dispatchScores receives the
        // moment the result arrived rather than the moment the queued task runs.
        long now = System.currentTimeMillis();
        TaskExecutor.INSTANCE.postToHandlerThread(() -> dispatchScores(leaderboardResponse, json, now), 0L);
    }

    // Delivers the scores to the Cocos, Unity or JS callback, depending on the SDK's call type.
    public static void dispatchScores(int leaderboardResponse, String json, long now) {
        // Any value other than 2, 3 and 4 only logs. For 3 and 4, a missing callback object is
        // logged and the scores are dropped.
        int callType = MJSDK.callType;
        if (callType == 2) {
            CallBackInterfaceForCocos.nativGetGameCenterScores(leaderboardResponse, json);
        } else if (callType == 3) {
            CallBackInterfaceForUnity ui = MJSDK.callbackUnity;
            if (ui != null) {
                ui.onGetGameCenterScoresListener(leaderboardResponse, json);
            } else {
                String msg = decodeString("", 11196);
                Log.e(decodeString("", 10609), msg);
            }
        } else if (callType == 4) {
            if (MJSDK.callbackJS != null && MJSDK.mapCallbackJS != null) {
                String id = MJSDK.mapCallbackJS.get(xorString("", -67529905));
                if (id != null) {
                    // The JS side gets a single string made of the response code, a separator
                    // produced by xorString, and then the JSON.
                    String extraJson = leaderboardResponse + xorString("", -1326811899) + json;
                    MJSDK.callbackJS.onGetGameCenterScores(id, extraJson);
                } else {
                    String msg = xorString("", -953564579);
                    Log.w(decodeBlocks(new int[]{}, 9), msg);
                }
            } else {
                String msg = decodeString("", 10033);
                Log.e(decodeString("", 9761), msg);
            }
        } else {
            String msg = decodeBlocks(new int[]{}, 23);
            Log.e(decodeString("", 52661), msg);
        }
        // Runs after every branch, including those that only log, with the time captured in
        // onScoresResult.
        com.facebook.adcallback.e_2.tgFiTCBPE(now, xorString("", 1756232116));
    }

    public void initialize(Activity activity) {
        // The reference is stored before the early return, so fetchPlayerId and promptSignIn can
        // still reach the activity even when Play Games setup is skipped.
        activityRef = new WeakReference(activity);
        // When this string is empty nothing else runs, including refreshPlayerId, so playerId
        // stays empty.
        if (com.facebook.m.t.s.c_2.getManifestMetaDataString().isEmpty()) {
            return;
        }
        // A cleared reference skips SDK setup, but refreshPlayerId still runs and fetchPlayerId
        // then returns an empty string.
        if (activityRef.get() != null) {
            PlayGamesSdk.initialize((Context) activityRef.get());
            PlayGames.getGamesSignInClient((Activity) activityRef.get()).isAuthenticated()
                    .addOnCompleteListener(new SignInCompleteListener(this));
        }
        refreshPlayerId();
    }

    public String fetchPlayerId() {
        // Returns the saved value at once. The current-player lookup finishes later and hands its
        // result to PlayerReporter along with the key and the saved value, never to this return
        // value. Any exception gives an empty string.
        try {
            if (com.facebook.m.t.s.c_2.getManifestMetaDataString().isEmpty()) {
                return "";
            }
            if (activityRef.get() == null) {
                return "";
            }
            String key = com.facebook.m.t.s.h_2.getInstance().gUILFN();
            MmkvStore manager = MmkvStore.getInstance();
            String defaultValue = decodeBlocks(new int[]{}, 12);
            String stored = manager.getString(key, defaultValue, "");
            PlayGames.getPlayersClient((Activity) activityRef.get())
                    .getCurrentPlayer()
                    .addOnSuccessListener(new PlayerReporter(this, key, stored))
                    .addOnFailureListener(new FailureLogger());
            return stored;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Sets signedIn only while the activity is still reachable. The id returned by fetchPlayerId
     * is not assigned to playerId here.
     */
    public static void attachClients(GameCenterManager gameCenterManager) {
        if (gameCenterManager.activityRef.get() != null) {
            gameCenterManager.achievementsClient = PlayGames.getAchievementsClient((Activity) gameCenterManager.activityRef.get());
            gameCenterManager.leaderboardsClient = PlayGames.getLeaderboardsClient((Activity) gameCenterManager.activityRef.get());
            PlayGames.getPlayersClient((Activity) gameCenterManager.activityRef.get());
            gameCenterManager.signedIn = true;
            if (gameCenterManager.playerId.isEmpty()) {
                gameCenterManager.fetchPlayerId();
            }
        }
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static GameCenterManager getInstance() {
        if (instance == null) {
            instance = new GameCenterManager();
        }
        return instance;
    }

    // Retries every second until the store is ready.
    public void refreshPlayerId() {
        // Retries run on the handler thread, so once the store is ready the read and the playerId
        // assignment happen there, not on the thread that first called.
        if (MmkvStore.getInstance().ready) {
            playerId = fetchPlayerId();
        } else {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> refreshPlayerId(), 0x3e8L);
        }
    }

    public void promptSignIn() {
        // Does nothing once the activity has been collected; otherwise AdHolder runs on the
        // activity's UI thread. Both failure listeners call this for status code 4.
        if (activityRef.get() != null) {
            ((Activity) activityRef.get()).runOnUiThread(new AdHolder(this));
        }
    }

    // Reverses the text, shifts each char and maps it through the char table.
    private static String decodeString(String src, int shift) {
        int n = src.length();
        char[] text = new char[n];
        for (int i = 0; i < src.length(); ++i) {
            text[i] = src.charAt(i);
        }
        for (int i = 0; i < n / 2; ++i) {
            char t = text[i];
            text[i] = text[n - 1 - i];
            text[n - 1 - i] = t;
        }
        for (int i = 0; i < n; ++i) {
            // Because flag is true, each char is lowered by shift. Because reverseFlag is false,
            // each mapped char is raised by offset. Both steps wrap modulo 65536, and the lowered
            // char is used directly as an index, so charMap must cover every resulting index.
            if (flag) text[i] -= (char) shift;
            else text[i] += (char) shift;
        }
        char[] out = new char[n];
        for (int i = 0; i < n; ++i) {
            char symbol = charMap[text[i]];
            out[i] = symbol;
            if (reverseFlag)
                out[i] -= (char) offset;
            else
                out[i] += (char) offset;
        }
        return new String(out);
    }

    public static String xorString(String src, int modulo) {
        char[] src2c = src.toCharArray();
        char[] dest = new char[src2c.length];
        for (int i = 0; i < src2c.length; ++i) {
            // Each char is XORed with i * modulo and the low 16 bits of xorMask, so position 0
            // gets only the mask. XOR undoes itself, so calling this twice with the same modulo
            // returns the input.
            dest[i] = (char) (src2c[i] ^ i * modulo ^ xorMask);
        }
        return new String(dest);
    }

    // Feistel-style block decoding over pairs of ints.
    private static String decodeBlocks(int[] data, int length) {
        // Empty data returns at once without touching keyTable. The length argument must not
        // exceed twice data.length.
        if (data.length == 0) return "";
        char[] block = new char[4];
        char[] outBlocks = new char[data.length << 1];
        int[] localKeys = keyTable.clone();

        for (int off = 0; off < data.length; off += 2) {
            // Splitting each int into two unsigned 16-bit chars and recombining them gives back
            // the same int. For example, 0x00010002 becomes chars 1 and 2, then 65538 again.
            block[0] = (char)(data[off] >> 16);
            block[1] = (char)data[off];
            block[2] = (char)(data[off + 1] >> 16);
            block[3] = (char)data[off + 1];

            int left = (block[0] << 16) + block[1];
            int right = (block[2] << 16) + block[3];

            // The key clone is reversed before the rounds and reversed back after them, so every
            // block runs over the same reversed key order. keyTable itself is never changed.
            reverseInts(localKeys);
            for (int r = 0; r < 20; ++r) {
                int tmp = left ^ localKeys[r];
                // Each round mixes in one key plus keySeed and swaps the halves; keys 20 and 21
                // are applied once after the last round.
                left = right ^ tmp ^ keySeed;
                right = tmp;
            }

            left ^= localKeys[20];
            right ^= localKeys[21];

            // The halves go out in swapped order, right before left.
            block[0] = (char)(right >>> 16);
            block[1] = (char) right;
            block[2] = (char)(left >>> 16);
            block[3] = (char) left;
            reverseInts(localKeys);

            // Each int yields two chars, so the pair starting at int off lands at char off * 2.
            int idx = off << 1;
            outBlocks[idx] = block[0];
            outBlocks[idx+1] = block[1];
            outBlocks[idx+2] = block[2];
            outBlocks[idx+3] = block[3];
        }

        // Only the first length chars are kept. For example, four ints give eight chars, and a
        // length of 7 drops the last one.
        return new String(outBlocks, 0, length);
    }

    public AchievementsClient achievementsClient;
    /**
     * Starts as a reference to null so get() returns null instead of throwing before initialize
     * runs.
     */
    public WeakReference activityRef = new WeakReference(null);
    public boolean signedIn = false;
    public LeaderboardsClient leaderboardsClient;
    /**
     * Starts empty, which is the state attachClients checks before asking for the id.
     */
    public String playerId = "";
    public static GameCenterManager instance;
}
