package com.calratec.sdk.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.zalneren.sdk.utils.Logger2;
import com.zalneren.sdk.utils.MmkvStore;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.FacebookSdk;
import com.facebook.m.t.s.a_2;
import com.facebook.adcallback.e_2;
import com.facebook.m.t.s.h_2;
import com.google.firebase.FirebaseApp;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import app.crash.CrashHandler;
import listener.PrefsStore;

import java.util.LinkedList;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarFile;

public class WfApp extends Application implements Application.ActivityLifecycleCallbacks {
    private static final char keyChar1 = (char) 0x2329;
    private static final char keyChar2 = (char) 0x927C;
    private static final char keyChar3 = (char) 0xE66A;
    private static final long keyLong = -5024887219438571115L;

    private static final int keyInt = 1384838628;

    public final LinkedList activities = new LinkedList<>();
    public short resumedCount = 0;
    public short startedCount = 0;

    public static String getCurrentProcessName(WfApp app) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }

        try {
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) app.getSystemService(decryptString("", (char) 0x776E, 42187, "", ""));

            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        } catch (Exception ignored) {}

        return null;
    }

    private static String decodeString(String str, String key) {
        if (str.isEmpty()) return str;
        int mod = 0;
        for (int i = 0; i < key.length(); i++) {
            mod += key.charAt(i);
        }
        char[] charArray = str.toCharArray();
        // The shift value can only be: a negative value or a value less than the length of the
        // data to be processed
        int shift = mod % charArray.length;
        shift = (shift < 0 ? shift * -1 : shift);
        shift = (shift == 0 ? charArray.length / 2 : shift);
        reverse(charArray, shift, charArray.length - 1);
        reverse(charArray, 0, shift - 1);
        reverse(charArray, 0, charArray.length - 1);

        char[] charArrayResult = new char[charArray.length];
        for (int i = 0; i < charArrayResult.length; i++) {
            charArrayResult[i] = (char) (charArray[i] ^ mod ^ keyInt);
        }
        return new String(charArrayResult);
    }

    private static String decryptString(String cipherTxt, char k0, int k1, String mapTxt, String sbox) {
        if (cipherTxt.isEmpty()) return cipherTxt;
        char[] sb = sbox.toCharArray();
        char[] mp = mapTxt.toCharArray();
        char[] data = cipherTxt.toCharArray();
        sb[0] ^= k0;
        mp[1] += k1;
        int len = data.length;
        char[] out = new char[len];
        int msz = mapTxt.length();

        // Unscramble the S-Array
        for (int i = 0; i < len; i++) {
            int idxA = (i + 4483) % msz;
            int idxB = (i + 35147) % msz;
            int vA = (sb[i % msz] * 1070 + mp[idxA]) % 51450;
            mp[idxB] = (char) ((sb[idxB] * 1070 + mp[idxA]) / 51450);
            sb[idxB] = (char) vA;
            out[i] = (char) (data[i] ^ sb[idxB] ^ keyChar1 ^ keyChar2 ^ keyChar3);
        }
        return new String(out);
    }

    private static void reverse(char[] array, int start, int end) {
        while (start < end) {
            char tmp = array[start];
            array[start] = array[end];
            array[end] = tmp;
            start++;
            end--;
        }
    }

    public static String decodeXor(String str, int key) {
        char[] charArray = str.toCharArray();
        char[] charArrayResult = new char[charArray.length];
        for (int i = 0; i < charArray.length; i++) {
            charArrayResult[i] = (char) (charArray[i] ^ key * i ^ keyLong);
        }
        return new String(charArrayResult);
    }

    public String closeAdActivity() {
        return "";
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Logger2.logWarning(Logger2.join(decodeString("", "")));
        MultiDex.install(this);
    }

    // =========================================================================
    // Activity lifecycle

    public void finishAllActivities() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity ac = (Activity) activities.get(i);
            ac.finish();
            ac.overridePendingTransition(0, 0);
        }
    }

    public String getManifestLauncherActivity() {
        String lancherClassName = "";
        PackageInfo packageInfo = null;
        try {
            packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return lancherClassName;
        }
        Intent resolveIntent = new Intent(decryptString("", (char) 0x18C3, 36754, "", ""), null);
        resolveIntent.addCategory(decryptString("", (char) 0xCEED, 13306, "", ""));
        resolveIntent.setPackage(packageInfo.packageName);

        List resolveInfoList = getApplicationContext().getPackageManager().queryIntentActivities(resolveIntent, 0);
        if (resolveInfoList.isEmpty()) {
            return "";
        }
        ResolveInfo resolveInfo = (ResolveInfo) resolveInfoList.iterator().next();
        if (resolveInfo != null) {
            lancherClassName = resolveInfo.activityInfo.name;
        }
        return lancherClassName;
    }

    public String getTopActivityName() {
        if (activities.size() > 0) {
            Activity acti = (Activity) activities.getLast();
            if (acti != null) {
                return acti.getComponentName().getClassName();
            }
        }
        return "";
    }

    public void installFinish(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(decodeString("", ""), Context.MODE_MULTI_PROCESS).edit();
        String key = decryptString("", (char) 0x0B9D, 60623, "", "");
        String value = "";
        String customId = decodeXor("", -1334951086);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String sourceDir = appInfo.sourceDir;
        try {
            JarFile jarFile = new JarFile(sourceDir);
            Attributes att = jarFile.getManifest().getEntries().get(decodeString("", ""));
            value = att.getValue(decodeXor("", -1357885240));
            if (value == null) {
                value = att.getValue(decodeXor("", -808696769));
            }
            logTest(customId + value);
        } catch (Exception e) {
            e.printStackTrace();
            value = "";
        }
        editor.putString(key, value).apply();
    }

    // =========================================================================
    // Public Methods

    public static void logTest(String log) {
    }

    public boolean isAppForeground() {
        return resumedCount > 0;
    }

    public Boolean isGameActivityTop() {
        String topActivityName = getTopActivityName();
        String manifestLauncherActivity = getManifestLauncherActivity();
        if (!topActivityName.equalsIgnoreCase(manifestLauncherActivity)) {
            return false;
        }

        return true;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        activities.add(activity);
        e_2.logEmbraceBreadcrumb(
                decodeXor("", 473439332) + activity.getComponentName().getClassName()
        );
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        this.startedCount += 1;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        this.resumedCount += 1;

        String launcherActivityName = getManifestLauncherActivity();
        if (activity.getComponentName().getClassName().contentEquals(launcherActivityName)) {
            String topActivityName = getTopActivityName();
            if (!topActivityName.contentEquals(launcherActivityName)) {
                if (h_2.getInstance().gsLdLbS()) {
                    TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                        a_2.getInstance();
                        h_2.nOAAityRm(topActivityName, a_2.getnFSFrt());
                    }, 0l);
                }
            }
        }

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        this.resumedCount -= 1;

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        this.startedCount -= 1;
        if ((this.startedCount <= 0) && h_2.getInstance().gsLdLbS()) {
            h_2.nOAEt();
            e_2.TGFlu();
        }
    }

    public final void initSdks() {
        if (!getCurrentProcessName(this).equalsIgnoreCase(this.getPackageName())) {
            return;
        }

        FirebaseApp.initializeApp(this);
        FacebookSdk.sdkInitialize(this);
        String actName = getPackageName();
        if (!decodeString("", "").contentEquals(actName)) {
            FacebookSdk.fullyInitialize();
            FacebookSdk.setAutoInitEnabled(true);
        }

        AppsFlyerLib afInst = AppsFlyerLib.getInstance();
        PrefsStore ps = new PrefsStore();
        afInst.init(decryptString("", (char) 0xB9F8, 15404, "", ""), ps, this);
        AppsFlyerLib.getInstance().enableTCFDataCollection(true);
        AppsFlyerAdRevenue.initialize(new AppsFlyerAdRevenue.Builder(this).build());

        MmkvStore.getInstance().init(this);
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            h_2.getInstance().iiAsFSk();
        }, 0);
    }

    // =========================================================================
    // Application

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle outState) {
        // Don't save any references to a.
    }

    @Override
    public void onCreate() {
        Logger.d("");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        // Only the main process tracks activities; other processes get their own WebView data directory
        if (getCurrentProcessName(this).equalsIgnoreCase(this.getPackageName())) {
            registerActivityLifecycleCallbacks(this);
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance::handleException);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            WebView.setDataDirectorySuffix(processName);
        }

        try {
            this.initSdks();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        activities.remove(activity);
        e_2.logEmbraceBreadcrumb(
                decodeString("", "") + activity.getComponentName().getClassName()
        );
    }
}
