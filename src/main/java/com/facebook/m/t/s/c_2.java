/*
 * Holds device, app and preference helpers behind static methods that all share one eagerly
 * created instance of this class. Most calls read through MJSDK.currentActivity, so that activity
 * must be set before they are used. The in-memory values (fetch time, ad id flags, network code,
 * app set id) live only in that instance and are lost with the process. Typed get/put calls are
 * forwarded to SharedPrefsCache, addressed by a group name and a key. The instance methods also
 * check network state, open store pages, launch other apps, measure the screen, look for su
 * binaries and convert JSON.
 */
package com.facebook.m.t.s;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import app.common.util.storage.ShellRunner;
import app.common.SharedPrefsCache;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class c_2 {

	/**
	 * Returns the in-memory fetch timestamp kept on the shared instance. It stays 0 until setFTS
	 * is called and is not persisted.
	 */
	public static long getFTS() {
		return getInstance().lastFetchTime;
	}

	public static boolean getIsGAID() {
		return getInstance().adIdEnabled;
	}

	public static boolean getIsGApsID() {
		return getInstance().appSetIdEnabled;
	}

	public static String getgApsID() {
		return getInstance().appSetId;
	}

	public static void setIsGApsID(boolean val) {
		getInstance().appSetIdEnabled = val;
	}

	public static void setgApsID(String val) {
		getInstance().appSetId = val;
	}

	public static String getCny() {
		return getLC();
	}

	/**
	 * Reads the device ANDROID_ID through the content resolver of the current activity.
	 */
	public static String getAddD() {
		return android.provider.Settings.Secure.getString(MJSDK.currentActivity.getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);
	}

	// implemented in the native library
	public static native String getCmCmD();

	// The Play Games application id that the manifest declares, or "" when it declares none.
	public static String getManifestMetaDataString() {
		try {
			Bundle metaData = MJSDK.currentActivity.getPackageManager().getApplicationInfo(
					MJSDK.currentActivity.getPackageName(), PackageManager.GET_META_DATA).metaData;
			String appId = metaData == null ? null : metaData.getString("com.google.android.gms.games.APP_ID");
			return appId == null ? "" : appId;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Takes the country part of the current configuration locale; getCny returns the same value.
	 */
	public static String getLC() {
		return MJSDK.currentActivity.getResources().getConfiguration().locale.getCountry();
	}

	/**
	 * Gives whole seconds since the epoch by dividing milliseconds by 1000, the same as getSCTS.
	 * For example, 1700000000999 ms becomes 1700000000.
	 */
	public static long getLTS() {
		Date d = new Date();
		return d.getTime() / 1000;
	}

	public static String getNC() {
		return getInstance().networkCode;
	}

	public static String gPN() {
		return MJSDK.currentActivity.getApplicationContext().getPackageName();
	}

	public static long getSCTS() {
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * Serializes every entry of group a into JSON object text.
	 */
	public static String getSPA(String a) {
		SharedPrefsCache spc = SharedPrefsCache.getInstance();
		return (new JSONObject(spc.getAll(a))).toString();
	}

	/**
	 * Yields false both when the key is missing and when the stored value is not a Boolean. A
	 * String such as "true" is not converted.
	 */
	public static boolean getSPB(String a, String b) {
		Boolean res = false;
		SharedPrefsCache spc = SharedPrefsCache.getInstance();
		Object obj = spc.getRaw(a, b);
		if (obj != null) {
			if (obj instanceof Boolean) {
				res = (Boolean) obj;
			}
		}

		return res;
	}

	/**
	 * Only an Integer counts here. A value stored with setSPL is a Long, so reading it back
	 * through getSPI gives 0.
	 */
	public static int getSPI(String a, String b) {
		Integer default_int = 0;
		SharedPrefsCache spc = SharedPrefsCache.getInstance();
		Object obj = spc.getRaw(a, b);
		if (obj != null) {
			if (obj instanceof Integer) {
				default_int = (Integer) obj;
			}
		}

		return default_int;
	}

	public static long getSPL(String a, String b) {
		SharedPrefsCache spc = SharedPrefsCache.getInstance();
		return spc.getLong(a, b, 0L);
	}

	public static String getSPS(String a, String b) {
		SharedPrefsCache spc = SharedPrefsCache.getInstance();
		return spc.getString(a, b, "");
	}

	// implemented in the native library
	public static native String gTaUION();

	// implemented in the native library
	public static native int aUILFIV(String value);


	public static String getgAID() {
		return getInstance().advertisingId;
	}

	/**
	 * Returns true when the package manager can resolve the package, false on
	 * NameNotFoundException. The activity list that GET_ACTIVITIES requests is ignored.
	 */
	public static boolean iIlS(String a) {
		PackageManager pm = MJSDK.currentActivity.getPackageManager();
		try {
			pm.getPackageInfo(a, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static int iNCn() {
		return getInstance().getNetworkState2();
	}

	public static void MJOpSo(String a) {
		getInstance().openStoreListingFor(a);
	}

	public static void crSP(String a) {
		SharedPrefsCache.getInstance().clearPrefs(a);
	}

	public static void fhSP() {
		SharedPrefsCache.getInstance().applyPending();
	}

	public static void rvSP(String a, String b) {
		SharedPrefsCache.getInstance().removePref(a, b);
	}

	public static void saAn(String appId) {
		getInstance().LauncherOrResumeActivity(appId);
	}

	public static void setFTS(long val) {
		getInstance().lastFetchTime = val;
	}

	public static void setIsGAID(boolean val) {
		getInstance().adIdEnabled = val;
	}

	public static void setNC(String val) {
		getInstance().networkCode = val;
	}

    public static void setSPB(String a, String b, boolean val) {
		SharedPrefsCache.getInstance().putValue(a, b, val);
	}

	public static void setSPI(String a, String b, int val) {
		SharedPrefsCache.getInstance().putValue(a, b, val);
	}

	public static void setSPL(String a, String b, long val) {
		SharedPrefsCache.getInstance().putValue(a, b, val);
	}

    public static void setSPS(String a, String b, String val) {
		SharedPrefsCache.getInstance().putValue(a, b, val);
	}

	public static void setgAID(String val) {
		getInstance().advertisingId = val;
	}

	/**
	 * Created eagerly when the class loads. The static getters and setters read and write its
	 * public fields directly, without synchronization.
	 */
	public static c_2 instance = new c_2();
	public long lastFetchTime;
	public boolean adIdEnabled = false;
	public String networkCode = "";
	public String advertisingId = "";
	public boolean appSetIdEnabled = false;
	public String appSetId = "";
	/**
	 * Stays null until setAIdC stores it; getAIdC returns whatever was last set.
	 */
	public AdvertisingIdClient.Info advertisingInfo = null;

	public c_2() {
		lastFetchTime = 0;
	}
	public static c_2 getInstance() {
		return instance;
	}

	// 1: the package is the top task, 2: it is in another running task, 0: not running
	public final int getAppRunState(Context mContext, String packageName) {
		ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> appProcesses = activityManager.getRunningTasks(20);

		// Index 0 is taken as the foreground task. This check must come before the loop, because
		// the loop would otherwise report the top task as 2.
		if (!appProcesses.isEmpty() && appProcesses.get(0).topActivity.getPackageName().equals(packageName))
			return 1;

		for (ActivityManager.RunningTaskInfo app : appProcesses) {
			if (app.topActivity.getPackageName().equals(packageName)) {
				return 2;
			}
		}
		return 0;
	}
	/**
	 * Returns 1 only when an active network exists and reports itself connected. It returns 0 when
	 * there is no active network, or when a NullPointerException such as a missing current
	 * activity is caught and logged.
	 */
	private int getNetworkState2() {
		int net_state = 0;
		try {

			ConnectivityManager manager = (ConnectivityManager) (MJSDK.currentActivity
					.getSystemService(Context.CONNECTIVITY_SERVICE));
			NetworkInfo ni = manager.getActiveNetworkInfo();
			if (ni != null) {
				net_state = ni.isConnected() ? 1 : 0;
			}
		} catch (NullPointerException e) {
			LogUtil.logError("get network exception" + e.getLocalizedMessage());
		}
		return net_state;
	}
	private void openStoreListingFor(String appId) {
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=" + appId));

			PackageManager packageManager = MJSDK.currentActivity
					.getApplicationContext().getPackageManager();
			Intent marketIntent = new Intent();
			marketIntent.setAction(Intent.ACTION_MAIN);
			marketIntent.addCategory(Intent.CATEGORY_APP_MARKET);
			List<ResolveInfo> list = packageManager.queryIntentActivities(
					intent, PackageManager.GET_RESOLVED_FILTER);
			if (list.size() > 0) {
				ResolveInfo resolveInfo = null;
				int count = list.size();
				for (int i = 0; i < count; i++) {
					String pn = list.get(i).activityInfo.applicationInfo.packageName;
					// Prefers either of the two listed store package names over any other handler.
					if (pn.equals("com.google.market")
							|| pn.equals("com.android.vending")) {
						resolveInfo = list.get(i);
						break;
					}
				}
				// With no preferred store present, the first resolved handler is used.
				if (resolveInfo == null)
					resolveInfo = list.get(0);

				ActivityInfo render = resolveInfo.activityInfo;
				intent.setClassName(render.applicationInfo.packageName,
						render.name);

				MJSDK.currentActivity.startActivity(intent);

				return;
			}
		} catch (ActivityNotFoundException e) {
			Intent intent0 = new Intent();
			intent0.setAction(Intent.ACTION_VIEW);
			intent0.setData(Uri
					.parse("http://play.google.com/store/apps/details?id=" + appId));
			intent0.setComponent(new ComponentName("com.android.browser",
					"com.android.browser.BrowserActivity"));
			MJSDK.currentActivity.startActivity(intent0);
		}

	}
	/**
	 * Launches the package only when getAppRunState reports 0. When the package is already on top
	 * (1) or in another task (2), nothing happens. The launch bundle "params_l" carries this app's
	 * package name under "pg_n". Every exception is swallowed, including the one raised when no
	 * launch intent exists for the package.
	 */
	private void LauncherOrResumeActivity(String packageName) {
		if (MJSDK.currentActivity != null) {
			try {
				Activity ctx = MJSDK.currentActivity;
				int state = getAppRunState(ctx, packageName);
				if (state <= 0) {
					Intent startActivityIntent = MJSDK.currentActivity.getPackageManager().getLaunchIntentForPackage(packageName);
					startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					Bundle bp = new Bundle();
					bp.putString("pg_n", gPN());
					startActivityIntent.putExtra("params_l", bp);
					MJSDK.currentActivity.startActivity(startActivityIntent);
				}
			} catch (Exception e) {

			}
		}
	}

    /**
     * Follows the same resolve, prefer and fallback flow as openStoreListingFor, but with a
     * publisher search query built from the fixed name.
     */
    public void MJOpSoAAp() {
        try{
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            String x = "Example Studio";
            intent.setData(Uri.parse("market://search?q=pub:" + x));
            PackageManager packageManager = MJSDK.currentActivity.getApplicationContext().getPackageManager();
            Intent marketIntent = new Intent();
            marketIntent.setAction(Intent.ACTION_MAIN);
            marketIntent.addCategory(Intent.CATEGORY_APP_MARKET);
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
            if (list.size() > 0) {
                ResolveInfo resolveInfo = null;
                int count = list.size();
                for(int i=0;i<count;i++) {
                    String pn = list.get(i).activityInfo.applicationInfo.packageName;
                    if (pn.equals("com.google.market")||pn.equals("com.android.vending")) {
                        resolveInfo = list.get(i);
                        break;
                    }
                }
                if (resolveInfo == null) resolveInfo = list.get(0);
                ActivityInfo render = resolveInfo.activityInfo;
                intent.setClassName(render.applicationInfo.packageName,render.name);
                MJSDK.currentActivity.startActivity(intent);
                return;
            }

        } catch (android.content.ActivityNotFoundException anfe){
            Intent intent0 = new Intent();
            intent0.setAction(android.content.Intent.ACTION_VIEW);
            String x = "Example Studio";
            intent0.setData(Uri.parse("http://play.google.com/store/search?q=pub:" + x));
            intent0.setComponent(new ComponentName("com.android.browser","com.android.browser.BrowserActivity"));
            MJSDK.currentActivity.startActivity(intent0);
        }
    }

    /**
     * Returns true when the long side divided by the short side is at least 1.9, whatever the
     * orientation. For example, 2340x1080 gives 2.17 and returns true, while 1920x1080 gives 1.78
     * and returns false.
     */
    public boolean iIneX() {
        int w;
        int h;
        float screenSides1;
        float screenSides2;
		// On API 17 and above the real metrics are read, which include areas taken by system
		// decorations. Older versions fall back to getSize.
		if (Build.VERSION.SDK_INT >= 17){
			DisplayMetrics metrics = new DisplayMetrics();
			MJSDK.currentActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
			h = metrics.heightPixels;
			w = metrics.widthPixels;
		} else {
			Display display = MJSDK.currentActivity.getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			h = size.y;
			w = size.x;
		}

		// A zero or negative dimension means no ratio can be taken, so the method returns false.
		if(w > 0 && h > 0) {

			boolean bViewLand = false;

			if(w > h) {
				bViewLand = true;
			}


			boolean longScreen;


			if(bViewLand){
				screenSides1 =(float) w / h;
				screenSides2 = 1.9f;
			}
			else{
				screenSides1 = (float) h / w;
				screenSides2 = 1.9f;
			}

			if(screenSides1>=screenSides2){
				longScreen = true;
			}
			else{
				longScreen = false;
			}
			return longScreen;

		}
		return false;
	}

	// large or extra large screen layout
	public boolean isPad() {
		return (MJSDK.currentActivity.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

    /**
     * Formats epoch seconds as a yyyy-MM-dd string in UTC. An input of 0 means the current time.
     */
    public static String tsTSD(long tbegin){

        Date dt = new Date(tbegin*1000L);
        if(0L ==  tbegin)
        {
            dt = new Date();
        }

        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        return  sdf.format(dt);
    }

    // returns whether the key was already marked, and marks it if not
    public boolean casTaP(String key){
        String group = gTaUION();
        SharedPrefsCache spc = SharedPrefsCache.getInstance();
        Boolean default_bool = false;
        Object obj = spc.getRaw(group, key);
		if (obj != null) {
			if (obj instanceof Boolean) {
				default_bool = (Boolean) obj;
			}
		}

        if(!default_bool){
			SharedPrefsCache.getInstance().putValue(group, key, Boolean.TRUE);
		}
        return default_bool;
    }

    public int isAAli(Context mContext ,String packageName)
    {
        return getAppRunState(mContext,packageName);

    }
	/**
	 * Runs three checks in order and stops at the first positive one: test-keys in the build tags,
	 * the Superuser.apk file, then the output of the su check command. It returns 1 or 0.
	 */
	public int MJIDvRt(){
		boolean canuseSU = false;
		if(Build.TAGS != null && Build.TAGS.contains("test-keys")){
			canuseSU = true;
		}
		if (!canuseSU){
			try {
				canuseSU = (new File("/system/app/Superuser.apk")).exists();
			} catch (Exception e) {
				canuseSU = false;
			}
		}

		if (!canuseSU){
			ArrayList<String> al = new ArrayList<>();
			Process process = null;
			try {
				process = Runtime.getRuntime().exec(ShellRunner.Command.check_su_binary.args);
			} catch (Exception e) {
				al = null;
			}
			if (process != null) {
				BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
				try {
					String line;
					while ((line = in.readLine()) != null) {
						Log.d(ShellRunner.logTag, "--> Line received: " + line);
						al.add(line);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					process.destroy();
				}
				Log.d(ShellRunner.logTag, "--> Full response was: " + al);
			}
			// Any output line counts as found. When exec failed, al is null, which yields false.
			canuseSU = (al != null && !al.isEmpty());
		}
		return canuseSU? 1:0;
	}
	/**
	 * Looks for an executable "su" first in the fixed directories, then in each entry of the PATH
	 * environment variable. It returns 1 on the first hit, otherwise 0.
	 */
	public int MJIRtSy(){
		boolean canuseSU = false;
		try {
			String[] pathsToCheck = {
					"/system/bin/",
					"/system/xbin/",
					"/system/sbin/",
					"/sbin/",
					"/vendor/bin/"
			};
			for (String p : pathsToCheck) {
				File f = new File(p + "su");
				if (f.exists() && f.canExecute()) {
					canuseSU = true;
					break;
				}
			}
		} catch (Exception e){

		}
		if (!canuseSU){
			String envPath = System.getenv("PATH");
			List<String> paths = Arrays.asList(envPath.split(":"));
			try {
				for (int i=0; i<paths.size(); i++) {
					File f = new File(paths.get(i), "su");
					System.out.println("f.getAbsolutePath():"+f.getAbsolutePath());
					if (f.exists() && f.canExecute()) {
						canuseSU = true;
						break;
					}
				}
			} catch (Exception e){
			}
		}
		return canuseSU? 1:0;
	}

	public AdvertisingIdClient.Info getAIdC() {
		return advertisingInfo;
	}
	public void setAIdC(AdvertisingIdClient.Info in){
		advertisingInfo = in;
	}

	/**
	 * Gson maps JSON numbers into an Object map as Double. On a syntax error the error is logged
	 * and the empty map is returned.
	 */
	public Map<String,Object> jsonStringToMap(String jstr){
		Map<String,Object> rv = new HashMap<String, Object>();
		try {
			Gson gson = new Gson();
			java.lang.reflect.Type type = new TypeToken<Map<String,Object>>() {}.getType();
			rv = gson.fromJson(jstr, type);
		} catch(JsonSyntaxException e) {
			LogUtil.logError("jsonStringToMap exception:" + e.getMessage());
			e.printStackTrace();
		}
		return rv;
	}

	/**
	 * Null, empty or malformed input gives an empty Bundle. Strings and the listed number types
	 * keep their type. Booleans, nested objects and arrays are stored as their string form.
	 */
	public Bundle jsonStringToBundle(String jstr){
		Bundle rv = new Bundle();
		try {
			if(jstr != null && !jstr.isEmpty()) {
				JSONObject hJSONobj = new JSONObject(jstr);
				Iterator<?> iterator = hJSONobj.keys();
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					Object value = hJSONobj.get(key);
					if (value instanceof String) {
						rv.putString(key, String.valueOf(value));
					} else if (value instanceof Integer) {
						rv.putInt(key, (int) value);
					} else if (value instanceof Long) {
						rv.putLong(key, (long) value);
					} else if (value instanceof Float) {
						rv.putFloat(key, (float) value);
					} else if (value instanceof Double) {
						rv.putDouble(key, (double) value);
					} else {
						rv.putString(key, String.valueOf(value));
					}
				}
			}
		}catch (JSONException e) {
			LogUtil.logError("jsonStringToBundle exception:" + e.getMessage());
			e.printStackTrace();
		}
		return rv;

	}

}
