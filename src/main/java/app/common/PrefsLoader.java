/*
 * Background thread that fills a SharedPrefsCache with each named preference file and its current
 * values, marks the cache loaded, and then flushes the cache's queued edits every two seconds for
 * as long as the process runs.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class PrefsLoader extends Thread {

    public final SharedPrefsCache cache;
    public final ArrayList names;

    public PrefsLoader(SharedPrefsCache cache, ArrayList names) {
        this.cache = cache;
        this.names = names;
    }

    @Override
    public void run() {
        super.run();
        try {
            // Each element is cast to String, so a non-String entry throws, skips the remaining
            // names and leaves loaded false, which keeps every cache read empty.
            for (Object name : names) {
                String nameStr = (String) name;
                SharedPreferences found = cache.context.getSharedPreferences(nameStr,
                        Context.MODE_PRIVATE);
                this.cache.prefsByName.put(nameStr, found);
                this.cache.valuesByName.put(nameStr, found.getAll());
            }
            cache.loaded = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        while (true) {
            try {
                // If applyPending throws, the sleep is skipped and the next pass starts at once;
                // the loop has no exit condition.
                this.cache.applyPending();
                Thread.sleep(2000L);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }
}
