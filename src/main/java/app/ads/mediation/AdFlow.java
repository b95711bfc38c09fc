/*
 * Defines the base ad unit that drives one load-and-show cycle and reports failures through a
 * callback. load asks checkLoadState whether the inherited state allows a new load: if it does,
 * load sets state 1 and runs the subclass's onPrepare on the main thread; otherwise it posts the
 * returned FlowMessage to deliverResult. tryShow (directly or through postShow) shows only when
 * state is 2 and canShow agrees, and sets state 4 before calling show. Repeated loads while in
 * state 4 are counted and can trigger a delayed state reset and a top-activity report.
 */
package app.ads.mediation;

import android.app.Activity;
import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.base.WfApp;
import com.zalneren.sdk.utils.TaskExecutor;

public abstract class AdFlow extends AdInfo {
    private static final long XOR_KEY = -1823778321480104341L;
    private static final int ROUND_CONSTANT = -822571071;
    private static final char MASK_A = '\ud59b';
    private static final char MASK_B = '\uabca';
    private static final char MASK_C = '\ud8c7';
    private static final int[] ROUND_KEYS = new int[]{};
    public String slotId;
    public Object extra;
    // Consecutive load requests made while an ad is still showing
    public int busyCount = 0;
    public int extraCode = 0;

    public AdFlow(String slotId, Activity activity) {
        super(slotId, activity);
    }

    // Decodes pairs of ints with a 32-round Feistel-like mix over ROUND_KEYS
    private static String decodeBlocks(int[] data, int length) {
        if (data.length == 0) return "";
        char[] block = new char[4];
        char[] out = new char[data.length << 1];
        // Works on a clone so that the two in-place reversals per block never change the shared
        // ROUND_KEYS array.
        int[] keys = ROUND_KEYS.clone();
        for (int pos = 0; pos < data.length; pos += 2) {
            int first = data[pos];
            char c0 = block[0] = (char) (first >> 16);
            char c1 = block[1] = (char) first;
            int second = data[pos + 1];
            char c2 = block[2] = (char) (second >> 16);
            char c3 = block[3] = (char) second;
            int left = (c0 << 16) + c1;
            int right = (c2 << 16) + c3;
            // The reversal before the rounds makes every block read the keys in reversed order,
            // and the reversal after the rounds restores the clone's order for the next block;
            // removing either one would mix orders between blocks.
            reverse(keys);
            int round = 0;
            // Runs 31 rounds that use keys[0] to keys[30], then keys[31] and keys[32] whiten the
            // halves, so the key array must hold at least 33 entries.
            while (round < 31) {
                int mixed = left ^ keys[round];
                left = right ^ (ROUND_CONSTANT ^ mixed);
                round++;
                right = mixed;
            }
            int lastLeft = left ^ keys[31];
            int lastRight = right ^ keys[32];
            // The halves are written out swapped, right before left, and each is split back into
            // two 16-bit chars.
            block[0] = (char) (lastRight >>> 16);
            block[1] = (char) lastRight;
            block[2] = (char) (lastLeft >>> 16);
            block[3] = (char) lastLeft;
            reverse(keys);
            int outPos = pos << 1;
            out[outPos] = block[0];
            out[outPos + 1] = block[1];
            out[outPos + 2] = block[2];
            out[outPos + 3] = block[3];
        }
        // Each int pair yields four chars, so the buffer is twice data.length and is cut to
        // length; for example, four ints give eight chars and a length of 7 drops the last one.
        return new String(out, 0, length);
    }

    // Decodes a string by XOR with its index times the factor and XOR_KEY
    public static String decodeXor(String text, int factor) {
        char[] chars = text.toCharArray();
        char[] out = new char[chars.length];
        for (int idx = 0; idx < chars.length; idx++) {
            // The cast keeps only the low 16 bits of the long XOR. For idx 2 and factor 3 the char
            // is XORed with 6 and the key's low bits, and because XOR undoes itself, the same call
            // with the same factor also encodes.
            out[idx] = (char) (chars[idx] ^ idx * factor ^ XOR_KEY);
        }
        return new String(out);
    }

    private static void reverse(int[] values) {
        for (int idx = 0; idx < values.length / 2; idx++) {
            int tmp = values[idx];
            values[idx] = values[values.length - 1 - idx];
            values[values.length - 1 - idx] = tmp;
        }
    }

    // Decodes a string with a keystream derived from two evolving key strings
    private static String decodeMixed(String text, char mask, int shift, String keyA, String keyB) {
        if (text.isEmpty()) return text;
        char[] stateB = keyB.toCharArray();
        char[] stateA = keyA.toCharArray();
        char[] input = text.toCharArray();
        // Only position 3 of each key is adjusted by mask and shift, so both keys need at least
        // four chars.
        stateB[3] = (char) (mask ^ stateB[3]);
        stateA[3] += (char) shift;
        int length = input.length;
        char[] out = new char[length];
        int keyLength = keyA.length();
        for (int idx = 0; idx < length; idx++) {
            // Positions are taken modulo keyA's length but also index stateB, so keyB must be at
            // least as long as keyA.
            int readPos = (52674 + idx) % keyLength;
            int writePos = (idx + 6408) % keyLength;
            int scaled = stateB[idx % keyLength] * 27572;
            char carry = stateA[readPos];
            // Each output char consumes the remainder of a multiply-with-carry step, while the
            // quotient written back into stateA at writePos becomes later carry, so the keystream
            // depends on every earlier step.
            char next = (char) ((scaled + carry) % 44466);
            stateA[writePos] = (char) ((stateB[writePos] * 27572 + carry) / 44466);
            stateB[writePos] = next;
            out[idx] = (char) (input[idx] ^ next ^ MASK_A ^ MASK_B ^ MASK_C);
        }
        return new String(out);
    }

    public abstract void onPrepare();
    public abstract void onStart();

    public abstract boolean canShow();
    public abstract void show(String orderId);

    /**
     * Defaults to 0 for subclasses that do not override it.
     */
    public double getPriority() {
        return 0;
    }

    /**
     * Returns null only for states 0, 3 and 5, which lets a new load start; states 1, 2 and 4 give
     * codes 111, 112 and 113, and any other value gives 101.
     */
    public final FlowMessage checkLoadState() {
        FlowMessage msg = null;
        if (0 == state) {
            busyCount = 0;
        } else if (1 == state) {
            busyCount = 0;
            msg = new FlowMessage(111, decodeBlocks(new int[]{}, 13));
        } else if (2 == state) {
            busyCount = 0;
            msg = new FlowMessage(112, decodeXor("", -1433277704));
        } else if (3 == state) {
            busyCount = 0;
            msg = null;
        } else if (4 == state) {
            busyCount++;
            // After five seconds, a state still at 4 goes back to 0, but only when the game
            // activity is on top, so the next load can proceed.
            TaskExecutor.INSTANCE.postToHandlerThread(()-> {
                Activity activity = activityRef.get();
                if(null != activity) {
                    Application application = activity.getApplication();
                    if(application instanceof WfApp) {
                        WfApp wfApp = (WfApp) application;
                        if(wfApp.isGameActivityTop() && 4 == state) {
                            state = 0;
                        }
                    }
                }
            }, 5_000);

            // Fires once per run of refusals, at exactly the fifth one, and only when ad health is
            // enabled.
            if(5 == busyCount && MJSDK.getIsUseAdHealth()) {
                TaskExecutor.INSTANCE.postToHandlerThread(this::reportTopActivity, 0);
            }

            msg = new FlowMessage(113, decodeBlocks(new int[]{}, 13));
        } else if(5 == state) {
            busyCount = 0;
            msg = null;
        } else {
            busyCount = 0;
            msg = new FlowMessage(101, decodeXor("", -1551157620));
        }
        return msg;
    }

    public void onConfigLoaded(JSONObject jsonObject){}

    public final void reportTopActivity() {
        // Stays empty when the activity is gone or the application is not a WfApp; otherwise it is
        // the top activity name joined to the launcher activity name.
        String activityName = "";
        Activity activity = activityRef.get();
        if(null != activity) {
            Application application = activity.getApplication();
            if(application instanceof WfApp) {
                WfApp wfApp = (WfApp) application;
                String activityName1 = wfApp.getTopActivityName();
                activityName = activityName1 + "" + wfApp.getManifestLauncherActivity();
            }
        }
        com.facebook.m.t.s.a_2.aHlJFTEe(decodeXor("", 1870104580), adUnitKey, 0, activityName);
    }

    public final void reportEvent(String eventName) {
        com.facebook.m.t.s.a_2.aHlJFTEe(decodeMixed("", '\u1397', 3083, "", ""),
                adUnitKey, 0, eventName);
    }

    public final void load() {
        FlowMessage msg = checkLoadState();
        if(null == msg) {
            // State is set on the calling thread before onPrepare is posted, so a second load made
            // before onPrepare runs already sees state 1 and gets code 111.
            state = 1;
            TaskExecutor.INSTANCE.postToMainThread(()-> {
                onPrepare();
            }, 0);
        }else {
            TaskExecutor.INSTANCE.postToMainThread(()-> {
                deliverResult(msg);
            }, 0);
        }
    }

    @Override
    public final boolean isFinished() {
        return 2 == state;
    }

    public final void tryShow(String source) {
        if(isFinished()) {
            if(canShow()) {
                // State becomes 4 before show runs, so load calls made during the show are refused
                // and counted in busyCount.
                state = 4;
                show(source);
            } else {
                // The cause of a canShow refusal is reported on the handler thread, and only when
                // ad health is enabled.
                if(MJSDK.getIsUseAdHealth()) {
                    TaskExecutor.INSTANCE.postToHandlerThread(()-> {
                        reportEvent(source);
                    }, 0);
                }
                notifyShowFailed(new FlowMessage(114, decodeBlocks(new int[]{}, 21)));
            }
        } else {
            // When state is not 2, the callback is called directly here instead of through
            // notifyShowFailed.
            if(null != callback) {
                callback.onAdDisplayFailed(this, new FlowMessage(114, decodeXor("", 392524413)));
            }
        }
    }

    public final void postShow(String source) {
        // Defers tryShow to the main thread, so the state check happens only when the post runs.
        TaskExecutor.INSTANCE.postToMainThread(() -> {
            tryShow(source);
        }, 0);
    }

    public final void deliverResult(FlowMessage msg) {
        if(null != callback) {
            // failCount rises only when a callback is set, so failures with no listener are not
            // counted.
            failCount++;
            callback.onAdLoadFailed(adUnitKey, msg);
        }
    }
}
