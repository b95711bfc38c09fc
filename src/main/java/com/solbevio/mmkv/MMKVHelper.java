/*
 * Persists key-value data for Unity through MMKV, mirroring most writes into a second backup
 * instance under type-suffixed keys. setMainActivity must run before Init, which initializes MMKV,
 * installs a log and recovery handler, opens the main pair of instances and then calls InitExtra
 * for the extra pair. The first time each main instance lacks its marker key, entries are copied
 * back from its backup by parsing the suffix. The Set* methods write to both instances of a pair,
 * while the Get* methods read only the main one. The Remove* methods rebuild the same suffixes to
 * delete matching backups.
 */
package com.solbevio.mmkv;

import android.app.Activity;
import android.util.Log;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVHandler;
import com.tencent.mmkv.MMKVLogLevel;
import com.tencent.mmkv.MMKVRecoverStrategic;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class MMKVHelper {
    /**
     * Main store that every Get method other than the Extra ones reads. Its companion defKV_backup
     * holds each value under key plus a suffix such as "_backup_i".
     */
    private static MMKV defKV;
    private static MMKV defKV_backup;
    private static Activity currentactivity;

    /**
     * Switched to MULTI_PROCESS_MODE by setMainActivity for one package name. It takes effect only
     * if setMainActivity runs before Init and InitExtra open the instances.
     */
    private static int PROCESS_MODE = MMKV.SINGLE_PROCESS_MODE;

    /**
     * Second store with its own backup twin, handled by the Extra methods and filled in InitExtra.
     */
    private static MMKV extraKV;
    private static MMKV extraKV_backup;

    public static void ClearAll() {
        defKV.clearAll();
        defKV_backup.clearAll();
    }

    public static void ClearAllExtra() {
        extraKV.clearAll();
        extraKV_backup.clearAll();
    }

    /**
     * All four instances must have been opened by Init or LoadPlayerFile, or this throws a
     * NullPointerException.
     */
    public static void Close() {
        defKV.close();
        defKV_backup.close();
        extraKV.close();
        extraKV_backup.close();
    }

    /**
     * Booleans cross the Unity bridge as ints: 1 means true and 0 means false.
     */
    public static int ContainsKey(String key) {
        return defKV.containsKey(key) ? 1 : 0;
    }

    public static String[] GetAllKeys() {
        return defKV.allKeys();
    }

    /**
     * Any non-zero defaultValue counts as true. The stored boolean is returned as 1 or 0.
     */
    public static int GetBool(String key, int defaultValue) {
        return defKV.decodeBool(key, defaultValue != 0) ? 1 : 0;
    }

    public static byte[] GetBytes(String key, byte[] defaultValue) {
        return defKV.decodeBytes(key, defaultValue);
    }

    public static double GetDouble(String key, double defaultValue) {
        return defKV.decodeDouble(key, defaultValue);
    }

    public static float GetFloat(String key, float defaultValue) {
        return defKV.decodeFloat(key, defaultValue);
    }

    public static int GetInt(String key, int defaultValue) {
        return defKV.decodeInt(key, defaultValue);
    }

    public static int GetIntExtra(String key, int defaultValue) {
        return extraKV.decodeInt(key, defaultValue);
    }

    public static long GetLong(String key, long defaultValue) {
        return defKV.decodeLong(key, defaultValue);
    }

    /**
     * Builds the path of the mmkv folder under the app's files directory, which is the default
     * root MMKV.initialize uses.
     */
    public static String GetMMKVRootDir() {
        return currentactivity.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static String GetString(String key, String defaultValue) {
        return defKV.decodeString(key, defaultValue);
    }

    public static String GetStringExtra(String key, String defaultValue) {
        return extraKV.decodeString(key, defaultValue);
    }

    /**
     * defaultValue must not be null, because Arrays.asList throws on a null array. Duplicate
     * entries in it collapse when it becomes a set.
     */
    public static String[] GetStringSet(String key, String[] defaultValue) {
        Set<String> stringSet = new HashSet<String>(Arrays.asList(defaultValue));
        Set<String> resultSet = defKV.getStringSet(key, stringSet);

        String[] result = new String[resultSet.size()];
        return resultSet.toArray(result);
    }

    /**
     * instanceID is the encryption key for all four instances, so the same value must be passed on
     * every start to read earlier data.
     */
    public static void Init(String externalFilesDirBySdk, String instanceID) {
        String cryptKey = instanceID;
        // Needs currentactivity as the context, so setMainActivity must have run first.
        MMKV.initialize(currentactivity, MMKVLogLevel.LevelError);

        // Returning true from wantLogRedirecting sends MMKV's own log lines through mmkvLog.
        // There, info and debug lines are dropped, warnings use Log.w, and error and none use
        // Log.e.
        MMKV.registerHandler(new MMKVHandler() {
            @Override
            public boolean wantLogRedirecting() {
                return true;
            }

            @Override
            public void mmkvLog(MMKVLogLevel level, String file, int line, String function, String message) {
                String tag = "redirect logging MMKV";
                message = "<" + file + ":" + line + "::" + function + "> " + message;

                switch (level) {
                    case LevelInfo:
                        break;
                    case LevelDebug:
                        break;
                    case LevelWarning:
                        Log.w(tag, message);
                        break;
                    case LevelError:
                    case LevelNone:
                        Log.e(tag, message);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public MMKVRecoverStrategic onMMKVCRCCheckFail(String mmapId) {
                // On a checksum or file-length failure, MMKV is asked to recover what it can
                // instead of discarding the file.
                return MMKVRecoverStrategic.OnErrorRecover;
            }

            @Override
            public MMKVRecoverStrategic onMMKVFileLengthError(String mmapId) {
                return MMKVRecoverStrategic.OnErrorRecover;
            }
        });


        defKV = MMKV.mmkvWithID("mjuserdata", PROCESS_MODE, cryptKey);
        defKV_backup = MMKV.mmkvWithID("mjuserdata_backup", PROCESS_MODE, cryptKey);

        // load backup
        String backup = "mjuserdata_backup2022";
        // The marker key is written before any copying, so the restore from the backup runs only
        // on the first start where the marker is absent.
        if (!defKV.decodeBool(backup, false)) {
            defKV.encode(backup, true);

            String[] keys = defKV_backup.allKeys();
            // A null key list is treated as empty, so nothing is restored but InitExtra still
            // runs.
            if (keys == null) {
                keys = new String[0];
            }

            for (int i = 0; i < keys.length; i++) {
                String fullKey = keys[i];
                // A suffix is "_" plus "backup_" plus one type letter, which is 9 characters. Keys
                // of 9 characters or fewer leave no real key in front of it, and shorter than 8
                // would break the substring calls.
                if (fullKey.length() <= 9) {
                    // something wrong
                    continue;
                }
                // For example, "coins_backup_i" has length 14, so key is characters 0 to 5,
                // "coins", and p is everything from index 6, "backup_i".
                String key = fullKey.substring(0, fullKey.length() - 9);
                String p = fullKey.substring(fullKey.length() - 8);


                // The letter picks the decode and encode pair for that type: b, d, f, i, l, s or t
                // (string set). Unknown letters are skipped.
                switch (p) {
                    case "backup_b":
                        boolean boolv = defKV_backup.decodeBool(fullKey);
                        defKV.encode(key, boolv);
                        break;

                    case "backup_d":
                        double dblv = defKV_backup.decodeDouble(fullKey);
                        defKV.encode(key, dblv);
                        break;

                    case "backup_f":
                        float fltv = defKV_backup.decodeFloat(fullKey);
                        defKV.encode(key, fltv);
                        break;

                    case "backup_i":
                        int iv = defKV_backup.decodeInt(fullKey);
                        defKV.encode(key, iv);
                        break;

                    case "backup_l":
                        long lv = defKV_backup.decodeLong(fullKey);
                        defKV.encode(key, lv);
                        break;

                    case "backup_s":
                        String sv = defKV_backup.decodeString(fullKey);
                        defKV.encode(key, sv);
                        break;

                    case "backup_t":
                        Set<String> tv = defKV_backup.decodeStringSet(fullKey);
                        defKV.encode(key, tv);
                        break;

                    default:
                        break;
                }
            }
        }

        // Runs after the main restore so both pairs are opened with the same process mode and key.
        InitExtra(externalFilesDirBySdk, instanceID);
    }

    public static void InitExtra(String externalFilesDirBySdk, String instanceID) {
        String cryptKey = instanceID;
        extraKV = MMKV.mmkvWithID("mjuserdata_extra", PROCESS_MODE, cryptKey);
        extraKV_backup = MMKV.mmkvWithID("mjuserdata_extra_backup", PROCESS_MODE, cryptKey);

        // load backup
        String backup = "mjuserdata_extra_backup2023";
        if (!extraKV.decodeBool(backup, false)) {
            extraKV.encode(backup, true);

            // Unlike Init, a null key list ends the method here, which skips only the restore
            // loop.
            String[] keys = extraKV_backup.allKeys();
            if (keys == null) {
                return;
            }

            for (int i = 0; i < keys.length; i++) {
                String fullKey = keys[i];
                if (fullKey.length() <= 9) {
                    // something wrong
                    continue;
                }
                String key = fullKey.substring(0, fullKey.length() - 9);
                String p = fullKey.substring(fullKey.length() - 8);


                switch (p) {
                    case "backup_b":
                        boolean boolv = extraKV_backup.decodeBool(fullKey);
                        extraKV.encode(key, boolv);
                        break;

                    case "backup_d":
                        double dblv = extraKV_backup.decodeDouble(fullKey);
                        extraKV.encode(key, dblv);
                        break;

                    case "backup_f":
                        float fltv = extraKV_backup.decodeFloat(fullKey);
                        extraKV.encode(key, fltv);
                        break;

                    case "backup_i":
                        int iv = extraKV_backup.decodeInt(fullKey);
                        extraKV.encode(key, iv);
                        break;

                    case "backup_l":
                        long lv = extraKV_backup.decodeLong(fullKey);
                        extraKV.encode(key, lv);
                        break;

                    case "backup_s":
                        String sv = extraKV_backup.decodeString(fullKey);
                        extraKV.encode(key, sv);
                        break;

                    case "backup_t":
                        Set<String> tv = extraKV_backup.decodeStringSet(fullKey);
                        extraKV.encode(key, tv);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Reopens all four instances in SINGLE_PROCESS_MODE, with no MMKV.initialize call, handler or
     * backup restore. MMKV must already be initialized.
     */
    public static void LoadPlayerFile(String externalFilesDirBySdk, String instanceID) {
        String cryptKey = instanceID;

        defKV = MMKV.mmkvWithID("mjuserdata", MMKV.SINGLE_PROCESS_MODE, cryptKey);
        defKV_backup = MMKV.mmkvWithID("mjuserdata_backup", MMKV.SINGLE_PROCESS_MODE, cryptKey);
        extraKV = MMKV.mmkvWithID("mjuserdata_extra", MMKV.SINGLE_PROCESS_MODE, cryptKey);
        extraKV_backup = MMKV.mmkvWithID("mjuserdata_extra_backup", MMKV.SINGLE_PROCESS_MODE, cryptKey);
    }

    public static void RemoveValueForKey(String key) {
        defKV.removeValueForKey(key);
    }

    /**
     * Maps a type name to the suffix used by the Set methods, for example "int" to "_backup_i".
     * Only these six names are recognized.
     */
    public static void RemoveValueForKeyBackup(String key, String type) {
        String backupKey = "";
        switch (type) {
            case "int":
                backupKey = key + "_backup_i";
                break;
            case "string":
                backupKey = key + "_backup_s";
                break;
            case "float":
                backupKey = key + "_backup_f";
                break;
            case "bool":
                backupKey = key + "_backup_b";
                break;
            case "long":
                backupKey = key + "_backup_l";
                break;
            case "double":
                backupKey = key + "_backup_d";
                break;
            default:
                break;
        }

        // An unrecognized type builds no suffixed key, so nothing in the backup is removed.
        if (!backupKey.isEmpty()) {
            defKV_backup.removeValueForKey(backupKey);
        }
    }

    public static void RemoveValueForKeyBackupExtra(String key, String type) {
        String backupKey = "";
        switch (type) {
            case "int":
                backupKey = key + "_backup_i";
                break;
            case "string":
                backupKey = key + "_backup_s";
                break;
            case "float":
                backupKey = key + "_backup_f";
                break;
            case "bool":
                backupKey = key + "_backup_b";
                break;
            case "long":
                backupKey = key + "_backup_l";
                break;
            case "double":
                backupKey = key + "_backup_d";
                break;
            default:
                break;
        }

        if (!backupKey.isEmpty()) {
            extraKV_backup.removeValueForKey(backupKey);
        }
    }

    /**
     * Removes the value from the extra store and its typed copy from the extra backup.
     */
    public static void RemoveValueForKeyExtra(String key, String type) {
        extraKV.removeValueForKey(key);
        RemoveValueForKeyBackupExtra(key, type);
    }

    public static void RemoveValueWithType(String key, String type) {
        defKV.removeValueForKey(key);
        RemoveValueForKeyBackup(key, type);
    }

    public static void RemoveValuesForKeys(String[] arrKeys) {
        defKV.removeValuesForKeys(arrKeys);
    }

    /**
     * arrTypes must be at least as long as arrKeys. A null entry in it throws, because switching
     * on a null String throws a NullPointerException.
     */
    public static void RemoveValuesWithTypes(String[] arrKeys, String[] arrTypes) {
        defKV.removeValuesForKeys(arrKeys);

        // Built in parallel with arrKeys, so slot i holds the backup name of key i, for example
        // "hp" with "long" becomes "hp_backup_l".
        String[] backupKeys = new String[arrKeys.length];
        for (int i = 0; i < arrKeys.length; i++) {
            String backupKey = "";
            String key = arrKeys[i];
            String type = arrTypes[i];
            switch (type) {
                case "int":
                    backupKey = key + "_backup_i";
                    break;
                case "string":
                    backupKey = key + "_backup_s";
                    break;
                case "float":
                    backupKey = key + "_backup_f";
                    break;
                case "bool":
                    backupKey = key + "_backup_b";
                    break;
                case "long":
                    backupKey = key + "_backup_l";
                    break;
                case "double":
                    backupKey = key + "_backup_d";
                    break;
                default:
                    break;
            }
            backupKeys[i] = backupKey;
        }

        defKV_backup.removeValuesForKeys(backupKeys);
    }

    public static void RemoveValuesWithTypesExtra(String[] arrKeys, String[] arrTypes) {
        extraKV.removeValuesForKeys(arrKeys);

        String[] backupKeys = new String[arrKeys.length];
        for (int i = 0; i < arrKeys.length; i++) {
            String backupKey = "";
            String key = arrKeys[i];
            String type = arrTypes[i];
            switch (type) {
                case "int":
                    backupKey = key + "_backup_i";
                    break;
                case "string":
                    backupKey = key + "_backup_s";
                    break;
                case "float":
                    backupKey = key + "_backup_f";
                    break;
                case "bool":
                    backupKey = key + "_backup_b";
                    break;
                case "long":
                    backupKey = key + "_backup_l";
                    break;
                case "double":
                    backupKey = key + "_backup_d";
                    break;
                default:
                    break;
            }
            backupKeys[i] = backupKey;
        }

        extraKV_backup.removeValuesForKeys(backupKeys);
    }

    /**
     * The int from Unity becomes a boolean by comparing with 0, and that boolean is written to
     * both instances.
     */
    public static void SetBool(String key, int value) {
        defKV.encode(key, value != 0);

        defKV_backup.encode(key + "_backup_b", value != 0);
    }

    /**
     * Byte arrays are written only to the main instance, so the restore in Init has no backup copy
     * to bring them back.
     */
    public static void SetBytes(String key, byte[] value) {
        defKV.encode(key, value);
    }

    public static void SetDouble(String key, double value) {
        defKV.encode(key, value);

        defKV_backup.encode(key + "_backup_d", value);
    }

    public static void SetFloat(String key, float value) {
        defKV.encode(key, value);

        defKV_backup.encode(key + "_backup_f", value);
    }

    public static void SetInt(String key, int value) {
        defKV.encode(key, value);

        defKV_backup.encode(key + "_backup_i", value);
    }

    public static void SetIntExtra(String key, int value) {
        extraKV.encode(key, value);
        extraKV_backup.encode(key + "_backup_i", value);
    }

    public static void SetLong(String key, long value) {
        defKV.encode(key, value);

        defKV_backup.encode(key + "_backup_l", value);
    }

    public static void SetString(String key, String value) {
        defKV.encode(key, value);

        defKV_backup.encode(key + "_backup_s", value);
    }

    public static void SetStringExtra(String key, String value) {
        extraKV.encode(key, value);
        extraKV_backup.encode(key + "_backup_s", value);
    }

    /**
     * Each write gets its own HashSet built from the array, so duplicate strings are stored once.
     */
    public static void SetStringSet(String key, String[] value) {
        defKV.encode(key, new HashSet<String>(Arrays.asList(value)));

        defKV_backup.encode(key + "_backup_t", new HashSet<String>(Arrays.asList(value)));
    }

    public static void setMainActivity(Activity activity) {
        currentactivity = activity;

        // The mode change applies only to this one package name; every other app keeps
        // single-process mode.
        if (activity.getApplicationContext().getPackageName().equals("com.arcadiastudio.onet.match.puzzle")) {
            PROCESS_MODE = MMKV.MULTI_PROCESS_MODE;

            StringBuilder sb = new StringBuilder();
            sb.append("MMKVHelper: ");
            sb.append(PROCESS_MODE);
        }
    }

    // No-op entry points
    public static void CopyPlayerFile(String externalFilesDirBySdk, String instanceID) {

    }

    public static void DirectClose() {
    }
}
