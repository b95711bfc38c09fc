/*
 * Rotates banner ads between two BannerSlot instances inside one MA2BannerViewKeepOne container.
 * showNextAd picks a ready slot, searching from the one after the slot on screen, puts its view
 * into the container and then queues checkLoaded on the handler thread, which posts back to the
 * main thread to start loading the slot at index. startTimer schedules a rotate plus a new timer,
 * so rotation repeats while running stays true; pause only defers it, and resume replays a
 * rotation that came due while paused. Most field changes happen inside tasks posted through
 * TaskExecutor.postToMainThread.
 */
package ad.banner;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.ma2.MA2BannerViewKeepOne;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;
import com.facebook.m.t.s.c_2;
import com.facebook.adcallback.e_2;

import listener.AdResultListener;

import app.ads.mediation.AdCallback;
import app.ads.mediation.FlowMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class BannerRotator {

    private static final char MIX_KEY = '\u1ef5';
    private static final char SEED_KEY = '\u6e05';
    private static final char PAD_KEY = '\ube29';
    private static final int ROTATE_KEY = 945654926;

    /**
     * Receives onAdDisplayed and onAdLoadFailed from showNextAd; clear() sets it to null, after
     * which both calls are skipped.
     */
    public AdCallback  listener;

    public String  placement;
    /**
     * Passed to BannerSlot.obtainView through a one-element array so the slot can change it;
     * showNextAd copies the result back.
     */
    public short cursor        = 0;
    /**
     * Set from the shown slot's getValue and fed to startTimer as seconds, where 0 means the
     * default delay.
     */
    public float lastValue  = 0f;
    /**
     * Set by pause and resume; while false, a timer that comes due sets pendingRotate instead of
     * rotating.
     */
    public boolean running        = true;
    public boolean pendingRotate  = false;
    /**
     * True from the moment startTimer posts its task until that task runs, so only one timer is
     * pending at a time.
     */
    public boolean scheduled      = false;
    /**
     * Slot that checkLoaded may start loading; wrapped to 0 when it is past the end of ads.
     */
    public int  index          = 0;
    /**
     * Slot on screen, or -1 before any ad has been shown; showNextAd searches from the slot after
     * this one.
     */
    public int  currentIndex   = -1;
    public int  level          = 0;
    /**
     * Rotation delay in seconds used by startTimer when no interval is given and c_2.iNCn() is
     * positive.
     */
    public short   defaultDelay          = 15;

    public AdResultListener currentAd;
    /**
     * Indexed by level - 1 in getInterval, which clamps to the first and last entries.
     */
    public final List intervals = Arrays.asList(100, 2000, 4000, 8000, 16000, 32000, 64000);

    public final String zoneId;
    public final MA2BannerViewKeepOne container;
    public final AdLoadListener loadListener;
    public final RefreshTask adListener;
    /**
     * Raw list of BannerSlot entries, cast on every read; once clear() empties it, showNextAd and
     * checkLoaded return early.
     */
    public final ArrayList ads = new ArrayList<>();

    /**
     * Both slots share the same RefreshTask and AdLoadListener, each built with this rotator, and
     * get adUnitId "0" and "1".
     */
    public BannerRotator(String adaptyPlacementId, Activity activity, MA2BannerViewKeepOne container) {
        zoneId = adaptyPlacementId;
        this.container = container;
        loadListener = new AdLoadListener(this);
        adListener   = new RefreshTask(this);

        // Two slots take turns
        for (short i = 0; i < 2; i++) {
            BannerSlot slot = new BannerSlot(adaptyPlacementId, activity, container);
            slot.listener = adListener;
            slot.callback = loadListener;
            slot.adUnitId = Short.toString(i);
            ads.add(slot);
        }
    }

    private static void reverse(char[] chars, int from, int to) {
        for (; from < to; from++, to--) {
            char tmp = chars[from];
            chars[from] = chars[to];
            chars[to] = tmp;
        }
    }

    /** Returns the retry interval for the rotator's current level. */
    public static int getInterval(BannerRotator rotator) {
        // A zero or negative c_2.iNCn() always yields the last and longest entry, whatever the
        // level.
        if (c_2.iNCn() <= 0) {
            return (Integer) rotator.intervals.get(rotator.intervals.size() - 1);
        }
        // Example: level 3 gives index 2 (4000), level 0 clamps to index 0 (100), and any level
        // above 7 clamps to the last entry (64000).
        int idx = rotator.level - 1;
        if (idx >= rotator.intervals.size()) idx = rotator.intervals.size() - 1;
        if (idx < 0) idx = 0;
        return (Integer) rotator.intervals.get(idx);
    }

    /** Decodes an obfuscated string. */
    private static String decodeStream(String data, char flip, int shift, String key, String state) {
        // Builds a keystream from copies of state and key: state[2] is XORed with flip and key[0]
        // raised by shift, then each step mixes a state char and a key char into a new value
        // modulo 11712, writing new key and state chars back at a fixed offset. Each output char
        // is the input XORed with that value and the three constant keys. state needs at least
        // three chars and no fewer than key.
        if (data.isEmpty()) return data;
        char[] stateChars = state.toCharArray();
        char[] keyChars = key.toCharArray();
        char[] dataChars = data.toCharArray();
        stateChars[2] = (char) (flip ^ stateChars[2]);
        int i = 0;
        keyChars[0] += (char) shift;
        int length = dataChars.length;
        char[] out = new char[length];
        int keyLength = key.length();
        for (; i < length; i++) {
            int readIndex = (46255 + i) % keyLength;
            int writeIndex = (i + 3514) % keyLength;
            int scaled = stateChars[i % keyLength] * 16652;
            char keyChar = keyChars[readIndex];
            char next = (char) ((scaled + keyChar) % 11712);
            keyChars[writeIndex] = (char) ((stateChars[writeIndex] * 16652 + keyChar) / 11712);
            stateChars[writeIndex] = next;
            out[i] = (char) (dataChars[i] ^ next ^ MIX_KEY ^ SEED_KEY ^ PAD_KEY);
        }
        return new String(out);
    }

    /** Decodes an obfuscated string. */
    private static String decodeRotated(String data, String key) {
        // The key's char sum sets both the rotation and the XOR value.
        if (data.isEmpty()) return data;
        int i = 0;
        int sum = 0;
        for (int k = 0; k < key.length(); k++) {
            sum += key.charAt(k);
        }
        char[] chars = data.toCharArray();
        // A sum of char values is negative only after int overflow; a pivot of 0 falls back to
        // half the length.
        int pivot = sum % chars.length;
        if (pivot < 0) {
            pivot *= -1;
        }
        if (pivot == 0) {
            pivot = chars.length / 2;
        }
        // The three reversals rotate left by pivot: "abcde" with pivot 2 becomes "abedc", then
        // "baedc", then "cdeab".
        reverse(chars, pivot, chars.length - 1);
        pivot--;
        reverse(chars, 0, pivot);
        reverse(chars, 0, chars.length - 1);
        char[] out = new char[chars.length];
        for (; i < chars.length; i++) {
            // Only the low 16 bits of sum ^ ROTATE_KEY survive the char cast.
            out[i] = (char) (chars[i] ^ sum ^ ROTATE_KEY);
        }
        return new String(out);
    }

    /** Shows the next ready ad from the list. */
    public void showNextAd() {
        if (ads.isEmpty()) return;

        // Example with two slots: from currentIndex -1, slot 0 is tried and then slot 1; from 0,
        // slot 1 and then slot 0; from 1, slot 0 and then slot 1. The slot on screen is tried
        // last, so another ready slot wins.
        int nextIndex = (-1 == currentIndex || currentIndex + 1 >= ads.size()) ? 0 : currentIndex + 1;
        int start = (-1 == currentIndex) ? 0 : currentIndex;

        View adView = null;
        BannerSlot winner = null;
        boolean ready = false;

        // Taken when the search begins on its own starting slot (no ad shown yet, or a single
        // slot); on failure nextIndex steps forward so the loop covers the rest.
        if (nextIndex == start) {
            winner = (BannerSlot) ads.get(nextIndex);
            ready = winner.isReady();
            if (ready) {
                // getValue is called before the copy-back, so it sees the cursor from before
                // obtainView changed it.
                short[] cursor = {this.cursor};
                adView = winner.obtainView(cursor);
                if (adView != null) lastValue = winner.getValue(this.cursor);
                this.cursor = cursor[0];
            } else if (++nextIndex >= ads.size()) {
                nextIndex = 0;
            }
        }

        if (!ready) {
            while (nextIndex != start) {
                winner = (BannerSlot) ads.get(nextIndex);
                ready = winner.isReady();
                if (ready) {
                    short[] cursor = {this.cursor};
                    adView = winner.obtainView(cursor);
                    if (adView != null) lastValue = winner.getValue(this.cursor);
                    this.cursor = cursor[0];
                    break;
                }
                if (++nextIndex >= ads.size()) nextIndex = 0;
            }

            if (!ready) {
                // After a full lap nextIndex equals start, so this retries the starting slot,
                // which is the one on screen unless nothing has been shown yet.
                winner = (BannerSlot) ads.get(nextIndex);
                if (winner.isReady()) {
                    short[] cursor = {this.cursor};
                    adView = winner.obtainView(cursor);
                    if (adView != null) lastValue = winner.getValue(this.cursor);
                    this.cursor = cursor[0];
                }
            }
        }

        // No ready slot, or a ready slot that gave no view, reports code 101 and keeps the current
        // view and currentIndex; no load check or timer is started from here.
        if (adView == null) {
            if (listener != null) {
                listener.onAdLoadFailed(zoneId, new FlowMessage(101,
                        decodeStream("", '\ua583', 6171, "", "")));
            }
        } else {
            if (MJSDK.getIsUseAdHealth()) {
                // winner is copied to a final local because the lambda posted to the handler
                // thread needs an effectively final reference.
                final BannerSlot shownSlot = winner;
                TaskExecutor.INSTANCE.postToHandlerThread(() -> reportAdRequest(shownSlot), 0L);
            }

            // currentIndex changes only after a view was obtained, so the next search starts after
            // this slot.
            currentIndex = nextIndex;
            container.removeAllViews();

            e_2.logEmbraceBreadcrumb(new StringBuilder(decodeRotated("", "")).append(MJSDK.gtAMy()).toString());

            // -2 is WRAP_CONTENT; rule 14 centers horizontally, -1 means true, and rule 12 (parent
            // bottom) or 10 (parent top) is chosen by a_2.getInstance().isBrBtm().
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.addRule(14, -1);
            if (a_2.getInstance().isBrBtm()) {
                params.addRule(12, -1);
            } else {
                params.addRule(10, -1);
            }

            container.addView(adView, params);
            if (null != winner.currentAd) {
                winner.attachAdapter(winner.currentAd);
            }
            if (listener != null) {
                listener.onAdDisplayed(winner);
            }
            // A load check for the slot at index follows each display, so a slot can start loading
            // while another is on screen.
            scheduleShow();
        }
    }

    /** Starts loading the slot at index unless it is busy or currently shown. */
    public void checkLoaded() {
        // Runs only when a_2.ccANLa(1) is true, and moves the work to the main thread, where the
        // slots are used.
        if (a_2.ccANLa(1)) {
            TaskExecutor.INSTANCE.postToMainThread(new Runnable() {
                public void run() {
                    if (ads.isEmpty()) return;
                    if (index >= ads.size()) {
                        index = 0;
                    }

                    BannerSlot slot = (BannerSlot) ads.get(index);
                    int adType = slot.getAdType();
                    // Slots whose getAdType() is 1, 2 or 6 are left alone; for any other type the
                    // slot on screen is never restarted.
                    if (adType != 1 && adType != 2 && adType != 6) {
                        if (index == currentIndex) return;
                        slot.scheduleStart();
                    }

                }
            }, 0L);
        }
    }

    /** Schedules the next rotation after the appropriate interval. */
    public void startTimer(float interval) {
        // Both guards return without setting pendingRotate, so a call made while paused schedules
        // nothing.
        if (scheduled) return;
        if (!running) return;
        scheduled = true;

        // 64 s when c_2.iNCn() is zero or less, else defaultDelay (15 s); a non-zero interval
        // replaces both, so 2.5 gives 2500 ms.
        long delay = (c_2.iNCn() <= 0 ? (short) 64 : defaultDelay) * 1000;
        if (0.0f != interval) delay = (long) (interval * 1000.0f);

        TaskExecutor.INSTANCE.postToMainThread(() -> {
            scheduled = false;
            if (running) {
                BannerRotator.this.rotate();
                // lastValue is read here while showNextAd has only been posted, so the next delay
                // uses the value from the previous display.
                BannerRotator.this.scheduleRefresh(lastValue);
            } else {
                // The due rotation is kept, and resume() runs it together with a fresh timer.
                pendingRotate = true;
            }
        }, delay);
    }

    /** Records the show time and reports the impression. */
    public void reportAdRequest(BannerSlot slot) {
        // Nothing is recorded when the slot has no currentAd; startTime is set just before the
        // values are passed to a_2.aHlSwRt.
        if (null != slot.currentAd) {
            slot.startTime = System.currentTimeMillis();
            a_2.aHlSwRt(
                    slot.requestUuid,
                    slot.adFormat,
                    slot.currentAd.getADT(),
                    slot.currentAd.getPriority(),
                    slot.adUnitKey,
                    placement,
                    slot.currentAd.getCreativeID(),
                    slot.currentAd.getMaxAdReviewCreativeID()
            );
        }
    }

    // ── Public lifecycle API ──────────────────────────────────────────────────

    public void pause() { TaskExecutor.INSTANCE.postToMainThread(() -> running = false, 0L); }
    public void resume() {
        // running and pendingRotate change only inside main-thread tasks, like the timer task in
        // startTimer that reads them.
        TaskExecutor.INSTANCE.postToMainThread(() -> {
            running = true;
            if (pendingRotate) {
                pendingRotate = false;
                BannerRotator.this.rotate();
                BannerRotator.this.scheduleRefresh(lastValue);
            }
        }, 0L);
    }
    public void clear() {
        // Neither running nor the pending timer is changed, so later rotations still fire and
        // showNextAd returns at once on the empty list.
        TaskExecutor.INSTANCE.postToMainThread(() -> {
            listener    = null;
            currentAd   = null;

            // Clear the list of BannerSlots
            ads.clear();

            // Clearing the UI elements of the container
            container.removeAllViews();
        }, 0L);
     }

    public void setPlacement(String placementName) {
        // placement is set at once for reportAdRequest, while the slots' placementId is updated
        // later on the main thread.
        this.placement = placementName;

        TaskExecutor.INSTANCE.postToMainThread(() -> {
            Iterator iterator = ads.iterator();
            while (iterator.hasNext()) {
                ((BannerSlot) iterator.next()).placementId = placementName;
            }
        }, 0L);
    }

    /** Queues a check whether the current slot should start loading. */
    public void scheduleShow() {
        // checkLoaded, running on the handler thread, then posts its own work back to the main
        // thread.
        TaskExecutor.INSTANCE.postToHandlerThread(this::checkLoaded, 0L);
    }

    // ── Handoff points into TaskExecutor ─────────────────────────────────────────

    public void rotate() {
        // Only posts showNextAd; the view changes after this method returns.
        TaskExecutor.INSTANCE.postToMainThread(this::showNextAd, 0L);
    }

    public void scheduleRefresh(float value) {
        TaskExecutor.INSTANCE.postToMainThread(() -> startTimer(value), 0L);
    }
}
