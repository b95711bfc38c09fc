/*
 * Keeps an in-memory copy of several SharedPreferences files so callers can read and edit values
 * without waiting on disk access, which is left to the PrefsLoader thread. init starts that
 * thread, and the thread sets loaded after its first batch of files; until then every getter
 * returns empty or null and every mutator returns without effect. Mutators change valuesByName at
 * once and queue the matching disk change in pendingWrites, pendingRemovals or pendingClears,
 * while a getter that misses a file queues it in pendingLoads. applyPending drains those queues in
 * the order loads, removals, clears, writes, each under its own lock and skipped when its volatile
 * flag is false.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.m.t.s.h_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SharedPrefsCache {
    /**
     * SharedPreferences handles per file name, filled by the loader thread and by applyPending the
     * first time a file is edited.
     */
    public Map<String, SharedPreferences> prefsByName = new HashMap<>();
    /**
     * Cached snapshot of each file's entries; callers read and change this copy under valuesLock,
     * never the SharedPreferences directly.
     */
    public Map<String, Map<String, ?>> valuesByName = new HashMap<>();
    public ReadWriteLock valuesLock = new ReentrantReadWriteLock();
    /**
     * Volatile so the value set by the loader thread is seen by caller threads.
     */
    public volatile boolean loaded = false;
    /**
     * Values queued per file and key; a second putValue for the same key before a flush replaces
     * the first, so only the last value is written.
     */
    public Map<String, Map<String, ?>> pendingWrites = new HashMap<>();
    public ReadWriteLock pendingWritesLock = new ReentrantReadWriteLock();
    public volatile boolean hasPendingWrites = false;
    /**
     * Can hold the same name more than once, e.g. two misses on one file before a flush queue it
     * twice and it is reloaded twice.
     */
    public ArrayList<String> pendingLoads = new ArrayList<>();
    public volatile boolean hasPendingLoads = false;
    public ReadWriteLock pendingLoadsLock = new ReentrantReadWriteLock();
    /**
     * Keys to delete from disk, grouped by file name.
     */
    public Map<String, ArrayList<String>> pendingRemovals = new HashMap<>();
    public volatile boolean hasPendingRemovals = false;
    public ReadWriteLock pendingRemovalsLock = new ReentrantReadWriteLock();
    /**
     * Names of files to wipe on the next flush.
     */
    public ArrayList<String> pendingClears = new ArrayList<>();
    public volatile boolean hasPendingClears = false;
    public ReadWriteLock pendingClearsLock = new ReentrantReadWriteLock();
    public Context context = null;
    public boolean initialized = false;
    public static SharedPrefsCache instance;

    /**
     * The instance is created on the first call and reused afterwards.
     */
    public static SharedPrefsCache getInstance() {
        if (instance == null) {
            instance = new SharedPrefsCache();
        }
        return instance;
    }

    /**
     * Returns a copy so the caller can iterate or change it without holding valuesLock. A file not
     * yet cached returns an empty map and is queued, so a later call, after applyPending has
     * loaded it, sees its values.
     */
    public Map<String, ?> getAll(String fileName) {
        if (!this.loaded) {
            return new HashMap<>();
        }
        this.valuesLock.readLock().lock();
        Map<String, ?> values = this.valuesByName.get(fileName);
        if (values == null) {
            // The read lock is released before pendingLoadsLock is taken, so the two locks are not
            // held at the same time.
            this.valuesLock.readLock().unlock();
            this.pendingLoadsLock.writeLock().lock();
            this.pendingLoads.add(fileName);
            this.hasPendingLoads = true;
            this.pendingLoadsLock.writeLock().unlock();
            return new HashMap<>();
        }
        Map<String, Object> copy = new HashMap<>(values);
        this.valuesLock.readLock().unlock();
        return copy;
    }

    /**
     * Same miss handling as getAll, but returns the stored object itself rather than a copy of the
     * file's map.
     */
    public final Object getRaw(String fileName, String key) {
        if (!this.loaded) {
            return null;
        }
        this.valuesLock.readLock().lock();
        Map<String, ?> values = this.valuesByName.get(fileName);
        if (values == null) {
            this.valuesLock.readLock().unlock();
            this.pendingLoadsLock.writeLock().lock();
            this.pendingLoads.add(fileName);
            this.hasPendingLoads = true;
            this.pendingLoadsLock.writeLock().unlock();
            return null;
        }
        Object ret = values.get(key);
        this.valuesLock.readLock().unlock();
        return ret;
    }


    /**
     * Returns nullValue both when the key is absent and when the stored value has another type;
     * e.g. an Integer 5 written with putValue yields nullValue, not 5L.
     */
    public Long getLong(String fileName, String key, Long nullValue) {
        Object result = getRaw(fileName, key);
        if (result == null) {
            return nullValue;
        }
        if (((result instanceof Long))) {
            return (Long) result;
        }
        return nullValue;
    }


    /**
     * As with getLong, a stored value that is not a String gives nullValue.
     */
    public String getString(String fileName, String key, String nullValue) {
        Object result = getRaw(fileName, key);
        if (result == null) {
            return nullValue;
        }
        if ((result instanceof String)) {
            return (String) result;
        }
        return nullValue;
    }


    /**
     * Runs on the PrefsLoader thread. Each queue is copied and emptied while its lock is held,
     * then the disk work runs on the copy, so callers can queue new edits meanwhile. Clears come
     * before writes, so a putValue made after clearPrefs in the same interval survives; removals
     * come before writes, so a key removed and then put again ends up stored.
     */
    public void applyPending() {
        if (this.hasPendingLoads) {
            this.pendingLoadsLock.readLock().lock();
            ArrayList<String> loads = new ArrayList<>(this.pendingLoads);
            this.pendingLoads.clear();
            this.hasPendingLoads = false;
            this.pendingLoadsLock.readLock().unlock();
            for (String loadFileName : loads) {
                SharedPreferences loaded = this.context.getSharedPreferences(loadFileName, Context.MODE_PRIVATE);
                this.prefsByName.put(loadFileName, loaded);
                this.valuesLock.writeLock().lock();
                // The freshly read entries replace the whole cached map for that file.
                this.valuesByName.put(loadFileName, loaded.getAll());
                this.valuesLock.writeLock().unlock();
            }
        }
        if (this.hasPendingRemovals) {
            this.pendingRemovalsLock.readLock().lock();
            Map<String, ArrayList<String>> removals = new HashMap<>(this.pendingRemovals);
            this.pendingRemovals.clear();
            this.hasPendingRemovals = false;
            this.pendingRemovalsLock.readLock().unlock();
            for (String removalsFileName : removals.keySet()) {

                SharedPreferences prefs = this.prefsByName.get(removalsFileName);
                if (prefs == null) {
                    prefs = this.context.getSharedPreferences(removalsFileName, Context.MODE_PRIVATE);
                    this.prefsByName.put(removalsFileName, prefs);
                }
                SharedPreferences.Editor ed = prefs.edit();
                final ArrayList<String> removedKeys = removals.get(removalsFileName);
                for (String removedKey : removedKeys) {
                    ed.remove(removedKey);
                }
                // apply() updates the SharedPreferences in memory at once and writes the file in
                // the background.
                ed.apply();
            }
        }
        if (this.hasPendingClears) {
            this.pendingClearsLock.readLock().lock();
            ArrayList<String> clears = new ArrayList<>(this.pendingClears);
            this.pendingClears.clear();
            this.hasPendingClears = false;
            this.pendingClearsLock.readLock().unlock();
            for (String clearedFileName : clears) {
                SharedPreferences prefs = this.prefsByName.get(clearedFileName);
                if (prefs == null) {
                    prefs = this.context.getSharedPreferences(clearedFileName, Context.MODE_PRIVATE);
                    this.prefsByName.put(clearedFileName, prefs);
                }
                SharedPreferences.Editor ed = prefs.edit();
                ed.clear();
                // Clearing uses a separate editor from the writes that follow, so writes queued
                // after the clear are applied on top of the emptied file.
                ed.apply();
            }
        }
        if (this.hasPendingWrites) {
            this.pendingWritesLock.readLock().lock();
            final Map<String, Map<String, ?>> writes = new HashMap<>();
            // clearPrefs and removePref edit pendingWrites entries, so the per-file maps are taken
            // out before iteration.
            writes.putAll(this.pendingWrites);
            this.pendingWrites.clear();
            this.hasPendingWrites = false;
            this.pendingWritesLock.readLock().unlock();
            for (String writesFileName : writes.keySet()) {

                SharedPreferences prefs = this.prefsByName.get(writesFileName);
                if (prefs == null) {
                    prefs = this.context.getSharedPreferences(writesFileName, Context.MODE_PRIVATE);
                    this.prefsByName.put(writesFileName, prefs);
                }
                SharedPreferences.Editor ed = prefs.edit();
                final Map<String, ?> written = writes.get(writesFileName);
                // Only String, Float, Long, Integer and Boolean values are put in the editor; any
                // other value, such as null or a Set, stays only in valuesByName.
                for (Map.Entry<String, ?> entry : written.entrySet()) {
                    final Object value = entry.getValue();
                    if ((value instanceof String)) {
                        ed.putString(entry.getKey(), (String) value);
                    } else if ((value instanceof Float)) {
                        ed.putFloat(entry.getKey(), (Float) value);
                    } else if ((value instanceof Long)) {
                        ed.putLong(entry.getKey(), (Long) value);
                    } else if ((value instanceof Integer)) {
                        ed.putInt(entry.getKey(), (Integer) value);
                    } else if ((value instanceof Boolean)) {
                        ed.putBoolean(entry.getKey(), (Boolean) value);
                    }
                }
                ed.apply();
            }
        }
    }


    /**
     * Only the first call does anything. The file list is the string from h_2.gFNsL() split on
     * commas plus two fixed names, e.g. "a,b" gives [a, b, device_id.xml, firebase_storage]. The
     * context is stored even when null, but the loader thread starts only for a non-null context;
     * without it loaded stays false and the cache stays inert.
     */
    public void init(Context context) {
        if (this.initialized) {
            return;
        }
        this.initialized = true;
        String gFNsL = h_2.gFNsL();
        final String[] split = gFNsL.split(",");
        final ArrayList<String> fileNames = new ArrayList<>(Arrays.asList(split));
        fileNames.add("device_id.xml");
        fileNames.add("firebase_storage");
        this.context = context;
        if (context != null) {
            PrefsLoader loader = new PrefsLoader(this, fileNames);
            loader.start();
        }
    }

    /**
     * Empties the cached map right away, drops queued writes for the file so they are not replayed
     * after the clear, and queues the disk clear. Removals already queued for the file are kept.
     */
    public void clearPrefs(String fileName) {
        if (!this.loaded) {
            return;
        }
        try {
            this.valuesLock.writeLock().lock();
            Map<String, ?> values = this.valuesByName.get(fileName);
            if (values == null) {
                values = new HashMap<String, Object>();
                this.valuesByName.put(fileName, values);
            }
            values.clear();
            this.valuesLock.writeLock().unlock();
            this.pendingWritesLock.writeLock().lock();
            this.pendingWrites.remove(fileName);
            this.pendingWritesLock.writeLock().unlock();
            this.pendingClearsLock.writeLock().lock();
            this.pendingClears.add(fileName);
            this.hasPendingClears = true;
            this.pendingClearsLock.writeLock().unlock();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The cache is updated first so a getter called right after sees the new value before it
     * reaches disk.
     */
    public final void putValue(String fileName, String key, Object value) {
        if (!this.loaded) {
            return;
        }
        try {
            this.valuesLock.writeLock().lock();
            Map<String, ?> values = this.valuesByName.get(fileName);
            if (values == null) {
                values = new HashMap<String, Object>();
                this.valuesByName.put(fileName, values);
            }
            ((Map<String, Object>) values).put(key, value);
            this.valuesLock.writeLock().unlock();
            this.pendingWritesLock.writeLock().lock();
            Map<String, Object> pending = (Map<String, Object>) this.pendingWrites.get(fileName);
            if (pending == null) {
                pending = new HashMap<>();
                this.pendingWrites.put(fileName, pending);
            }
            pending.put(key, value);
            this.hasPendingWrites = true;
            this.pendingWritesLock.writeLock().unlock();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The key is also dropped from queued writes, so an unflushed earlier putValue for it does not
     * write it back after the removal.
     */
    public void removePref(String fileName, String key) {
        if (!this.loaded) {
            return;
        }
        try {
            this.valuesLock.writeLock().lock();
            Map<String, ?> values = this.valuesByName.get(fileName);
            if (values == null) {
                values = new HashMap<String, Object>();
                this.valuesByName.put(fileName, values);
            }
            values.remove(key);
            this.valuesLock.writeLock().unlock();
            this.pendingWritesLock.writeLock().lock();
            Map<String, ?> pendingW = this.pendingWrites.get(fileName);
            if (pendingW != null) {
                pendingW.remove(key);
            }
            this.pendingWritesLock.writeLock().unlock();
            this.pendingRemovalsLock.writeLock().lock();
            ArrayList<String> removals = this.pendingRemovals.get(fileName);
            if (removals == null) {
                removals = new ArrayList<String>();
                this.pendingRemovals.put(fileName, removals);
            }
            removals.add(key);
            this.hasPendingRemovals = true;
            this.pendingRemovalsLock.writeLock().unlock();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
