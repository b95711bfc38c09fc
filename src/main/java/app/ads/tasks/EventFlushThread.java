/*
 * Background thread that polls once a second until c_2.getIsGAID() is true, then calls
 * updateTgEnabled(..., false) on e_2's instance and replays its queued events through TGAdER or
 * TGAdEUR before emptying the queue under tgPendingLock. It stops after that one replay, on
 * interruption, or on a malformed queued entry.
 */
package app.ads.tasks;

import org.json.JSONException;
import org.json.JSONObject;

public class EventFlushThread extends Thread {

    public EventFlushThread(com.facebook.m.t.s.e_2 ad) {

    }

    @Override
    public void run() {
        super.run();
        boolean flag = false;
        int index = 0;
        while (!flag) {
            try {
                ++index;
                if (com.facebook.m.t.s.c_2.getInstance().getIsGAID()) {
                    // The empty branch waits while h_2.getRNtUTS() is 0, for at most 10 passes;
                    // index also counts passes where getIsGAID() was false, so on pass 11 the
                    // replay runs even if getRNtUTS() is still 0.
                    if (com.facebook.m.t.s.h_2.getRNtUTS() == 0 && index <= 10) {
                    } else {
                        com.facebook.m.t.s.e_2.updateTgEnabled(com.facebook.m.t.s.e_2.getInstance(), false);
                        // The queue is replayed and cleared while its lock is held.
                        com.facebook.m.t.s.e_2.getInstance().tgPendingLock.lock();
                        if (!com.facebook.m.t.s.e_2.getInstance().tgPendingEvents.isEmpty()) {
                            for (JSONObject data:com.facebook.m.t.s.e_2.getInstance().tgPendingEvents) {
                                // Each entry needs a "type" string: "normal" entries carry "event"
                                // and "data", "utc" entries also a long "date", and any other type
                                // is skipped yet still removed by the clear below.
                                String type = data.getString("type");
                                if (type.contentEquals("normal")) {
                                    com.facebook.m.t.s.e_2.TGAdER(data.getString("event"), data.getString("data"));
                                } else if (type.contentEquals("utc")) {
                                    com.facebook.m.t.s.e_2.TGAdEUR(data.getString("event"), data.getString("data"), data.getLong("date"));
                                }
                            }
                            com.facebook.m.t.s.e_2.getInstance().tgPendingEvents.clear();
                        }
                        com.facebook.m.t.s.e_2.getInstance().tgPendingLock.unlock();
                        flag = true;
                    }
                }
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSONException releases the lock and ends the thread before the clear, so the
                // whole queue stays as it was.
                com.facebook.m.t.s.e_2.getInstance().tgPendingLock.unlock();
                break;
            }
        }
    }
}
