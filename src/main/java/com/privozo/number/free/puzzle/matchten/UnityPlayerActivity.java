/*
 * Runs the Unity game inside one activity and links it to the MJSDK library and to several ad
 * SDKs. onCreate builds a UnityPlayer, makes it the whole content view, starts the ad SDKs and
 * MJSDK, and registers callbackListener. Each callback looks up a fixed integer key in
 * MJSDK.mapCallbackUnity to find a Unity GameObject and method, then sends that method a string
 * with UnityPlayer.UnitySendMessage. Lifecycle, input, activity-result, permission and new-intent
 * events are passed on to UnityPlayer, MJSDK and MoPub in a fixed order. The unityPlayer field is
 * set in onCreate, and the later lifecycle and input methods rely on it.
 */
package com.privozo.number.free.puzzle.matchten;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.calratec.sdk.base.CallBackInterfaceForUnity;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.base.UnityCallbackMethodInfo;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mopub.common.MoPub;
import com.smaato.sdk.core.SmaatoSdk;
import com.unity3d.player.UnityPlayer;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import net.pubnative.lite.sdk.HyBid;

import config.sdk.init.values.SdkConfig;

public class UnityPlayerActivity extends Activity {


	/**
	 * Receives MJSDK events and turns each one into a Unity message. The integer passed to
	 * mapCallbackUnity.get is the only link to the Unity-side registration, so changing a key
	 * sends the event to a different Unity method or to none. When a key has no entry, the
	 * callback logs an error and returns without sending, so the event is dropped.
	 */
	private CallBackInterfaceForUnity callbackListener = new CallBackInterfaceForUnity() {
		// Checks that the map itself exists before it reads key 1, then joins the product id,
		// currency, price and load flag with single colons.
		@Override
		public void onGetProductPriceListener(String IAPID, String Currency,
											  String Price, boolean isLoadSuccess) {
			if (MJSDK.mapCallbackUnity != null) {
				UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(1);
				if (info == null){
					Log.e("UnityPlayerNative", "onGetProductPriceListener function index not exist!!");
					return;
				}
				// For example, "coins", "USD", "0.99" and true produce "coins:USD:0.99:1", and the
				// same call with false ends in ":0".
				String mStr = IAPID + ":" + Currency + ":" + Price + ":" + (isLoadSuccess ? "1" : "0");
				Log.e("UnityPlayerNative", "onGetProductPriceListener::::: " + mStr);
				UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, mStr);
			}

		}

		// Sends a purchase result to key 2. The full argument list is logged before the lookup, so
		// it appears even when no Unity target exists.
		@Override
		public void onPurchaseIDListener(String payload, boolean isSuccess, String currencyCode, String value,
										 String orderID, boolean isBuyInit) {
			Log.e("UnityPlayerNative", "onPurchaseIDListener::::: " + payload + " ---- " + isSuccess + " ---- " + currencyCode + " ---- " + value + " ---- " + orderID + " ---- " + isBuyInit);
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity
					.get(2);
			if(info == null){
				Log.e("UnityPlayerNative", "onPurchaseIDListener function index not exist!!");
				return;
			}
			// Fields are joined with five colons and the booleans become 1 or 0. For example,
			// payload "p", success, "USD", "0.99", order "o1", not init gives
			// "p:::::1:::::USD:::::0.99:::::o1:::::0".
			String mStr = payload + ":::::"
					+ (isSuccess ? "1" : "0") + ":::::" + currencyCode + ":::::"
					+ value + ":::::" + orderID + ":::::" + (isBuyInit ? "1" : "0");
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, mStr);
			// Runs only after the message is sent. It only logs and changes no state.
			Log.w("GameAnalytics", currencyCode + "---" + value + "---"  + orderID  );

		}

		// The engine defines no index for the next three purchase callbacks, so they are only logged.
		@Override
		public void onPurchaseOrderIDListener(String productID, boolean isSuccess, String currencyCode, String value,
											  String signature, String orderID, boolean isConsume) {
			Log.i("UnityPlayerNative", "onPurchaseOrderIDListener::::: " + productID + " ---- " + isSuccess + " ---- " + orderID);
		}

		@Override
		public void onPurchaseCustomIDListener(String productID, boolean isSuccess, String customID, String orderID,
											   boolean isConsume) {
			Log.i("UnityPlayerNative", "onPurchaseCustomIDListener::::: " + productID + " ---- " + isSuccess + " ---- " + customID);
		}

		@Override
		public void onPurchaseTimeoutListener(String orderID) {
			Log.i("UnityPlayerNative", "onPurchaseTimeoutListener::::: " + orderID);
		}


		// 启动广告的回调
		@Override
		public void onShowAdListener() {
			// Key 6. The payload is an empty string because the event itself is the signal.
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity
					.get(6);
			if(info == null){
				Log.e("UnityPlayerNative", "onShowAdListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, "");
		}

		// 接受插页广告关闭的回调
		@Override
		public void onHideAdListener() {
			// Key 7, with an empty payload.
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity
					.get(7);
			if(info == null){
				Log.e("UnityPlayerNative", "onHideAdListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, "");
		}

		// 奖励视频播放完毕
		@Override
		public void onFinishRewardListener(String tag) {
			// Key 10. The tag string is forwarded unchanged as the whole payload.
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity
					.get(10);
			if(info == null){
				Log.e("UnityPlayerNative", "onFinishRewardListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, tag);
		}

		// 奖励视频跳播
		@Override
		public void onNotFinishRewardListener(String tag) {
			// A skipped reward goes to its own key, 11, with the same unchanged tag, so Unity
			// reaches a different method than for a finished one.
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity
					.get(11);
			if (info == null) {
				Log.e("UnityPlayerNative", "onNotFinishRewardListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, tag);
		}
		@Override
		public void onStartAudioListener() {
			// Audio start uses key 3 and audio finish uses key 4. Both send an empty payload.
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity
					.get(3);
			if (info == null){
				Log.e("UnityPlayerNative", "onStartAudioListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, "");
		}

		@Override
		public void onFinishAudioListener() {
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity
					.get(4);
			if (info == null){
				Log.e("UnityPlayerNative", "onFinishAudioListener function index not exist!!");
				return;
			}

			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, "");
		}


		@Override
		public void onClickAdListener() {
			// Key 50, with an empty payload.
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity
					.get(50);
			if (info == null){
				Log.e("UnityPlayerNative", "onClickAdListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, "");
		}

		//FACEBOOK
		//分享
		@Override
		public void onFacebookShareSuccessListener() {
			// Share success (25) and share failure (26) reach separate Unity methods, and neither
			// carries data.
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(25);
			if (info == null){
				Log.e("UnityPlayerNative", "onFacebookShareSuccessListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, "");
		}
		@Override
		public void onFacebookShareFailedListener() {
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(26);
			if (info == null){
				Log.e("UnityPlayerNative", "onFacebookShareFailedListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, "");
		}
		//邀请
		@Override
		public void onFacebookInviteSuccessListener() {
			// Invite results use keys 27 and 28, which come after the share pair.
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(27);
			if (info == null){
				Log.e("UnityPlayerNative", "onFacebookInviteSuccessListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, "");
		}
		@Override
		public void onFacebookInviteFailedListener() {
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(28);
			if (info == null){
				Log.e("UnityPlayerNative", "onFacebookInviteFailedListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, "");
		}
		//登陆
		@Override
		public void onFacebookLoginSuccessListener() {
			// Login uses keys 23 and 24, which are lower than the share keys. The keys follow the
			// Unity registration, not the order of the methods here.
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(23);
			if (info == null){
				Log.e("UnityPlayerNative", "onFacebookLoginSuccessListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, "");
		}
		@Override
		public void onFacebookLoginFailedListener() {
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(24);
			if (info == null){
				Log.e("UnityPlayerNative", "onFacebookLoginFailedListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, "");
		}
		//获取头像
		@Override
		public void onFacebookGetFriendsImageSuccessListener(String data) {
			// Key 48 receives the data string unchanged. Its failure counterpart uses key 49 with
			// an empty payload.
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(48);
			if (info == null){
				Log.e("UnityPlayerNative", "onFacebookGetFriendsImageSuccessListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, data);
		}
		@Override
		public void onFacebookGetFriendsImageFailedListener() {
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(49);
			if (info == null){
				Log.e("UnityPlayerNative", "onFacebookGetFriendsImageFailedListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, "");
		}
		//请求权限
		@Override
		public void onFacebookReqPublishPermissionSuccessListener() {
			// Publish-permission success is key 30 and failure is key 31.
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(30);
			if (info == null){
				Log.e("UnityPlayerNative", "onFacebookReqPublishPermissionSuccessListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, "");
		}
		@Override
		public void onFacebookReqPublishPermissionFailedListener() {
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(31);
			if (info == null){
				Log.e("UnityPlayerNative", "onFacebookReqPublishPermissionFailedListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, "");
		}
		@Override
		public void onLocalVideoCloseListener() {
			// Key 29, with an empty payload.
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(29);
			if (info == null){
				Log.e("UnityPlayerNative", "onLocalVideoCloseListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, "");
		}
		//FACEBOOK获取游戏好友列表成功
		@Override
		public void onFacebookGetGameFriendsSuccessListener(String data) {
			// Game-friends results use keys 71 (data forwarded unchanged) and 72 (empty).
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(71);
			if (info == null){
				Log.e("UnityPlayerNative", "onFacebookGetGameFriendsSuccessListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, data);
		}
		@Override
		public void onFacebookGetGameFriendsFailedListener() {
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(72);
			if (info == null){
				Log.e("UnityPlayerNative", "onFacebookGetGameFriendsFailedListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, "");
		}
		//Banner广告回调
		@Override
		public void onBannerShowListener() {
			// Banner events use keys 67 for shown, 70 for failed and 73 for click. These keys are
			// not consecutive.
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(67);
			if (info == null){
				Log.e("UnityPlayerNative", "onBannerShowListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, "");
		}
		@Override
		public void onBannerFailedListener() {
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(70);
			if (info == null){
				Log.e("UnityPlayerNative", "onBannerFailedListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, "");
		}
		@Override
		public void onBannerClickListener() {
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(73);
			if (info == null){
				Log.e("UnityPlayerNative", "onBannerClickListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, "");
		}

		//google play gameService
		@Override
		public void onGoogleLoginSuccessListener() {
			// Google sign-in success is key 75 and failure is key 76.
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(75);
			if (info == null){
				Log.e("UnityPlayerNative", "onGoogleLoginSuccessListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, "");
		}
		@Override
		public void onGoogleLoginFailedListener() {
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(76);
			if (info == null){
				Log.e("UnityPlayerNative", "onGoogleLoginFailedListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, "");
		}
		@Override
		public void onGetUserinfoVaules(int state, String data) {
			// The int state and the data are joined with "#". For example, state 1 and data "abc"
			// give "1#abc".
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(77);
			if (info == null){
				Log.e("UnityPlayerNative", "onGetUserinfoVaules function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, state+"#"+data);
		}
		@Override
		public void onGetLocalLeaderBoardValues(int state, String data) {
			// The local leaderboard uses key 79 and the global one uses key 78, the reverse of the
			// order of the methods. Reordering the methods must not change the keys.
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(79);
			if (info == null){
				Log.e("UnityPlayerNative", "onGetLocalLeaderBoardValues function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, state+"#"+data);
		}
		@Override
		public void onGetGlobalLeaderBoardValues(int state, String data) {
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(78);
			if (info == null){
				Log.e("UnityPlayerNative", "onGetGlobalLeaderBoardValues function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, state+"#"+data);
		}
		@Override
		public void onGetFriendsLeaderBoardValues(int state, String data) {
			// Key 80, with the same "state#data" format.
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(80);
			if (info == null){
				Log.e("UnityPlayerNative", "onGetFriendsLeaderBoardValues function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, state+"#"+data);
		}
		//fetch广告回调
		@Override
		public void onFetchFailedAdListener() {
			// Fetch failure is key 53 and fetch success is key 54. Both send an empty payload.
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(53);
			if (info == null){
				Log.e("UnityPlayerNative", "onFetchFailedAdListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, "");
		}
		@Override
		public void onFetchSuccessAdListener() {
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(54);
			if (info == null){
				Log.e("UnityPlayerNative", "onFetchSuccessAdListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, "");
		}
		@Override
		public void onSelectAlbumSuccessListener(String filePath) {
			// Key 65. The file path is the whole payload.
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(65);
			if (info == null){
				Log.e("UnityPlayerNative", "onSelectAlbumSuccessListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, filePath);
		}

		@Override
		public void onFirebaseInfoboxIsNeedUpdateListener(int j) {
			// The int is turned into decimal text through string concatenation, so 1 becomes "1".
			// The target is key 62.
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(62);
			if (info == null){
				Log.e("UnityPlayerNative", "onFirebaseInfoboxIsNeedUpdateListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, j+"");
		}

		@Override
		public void onFirebaseInfoboxGetUpdateSuccessListener(String updateInfo) {
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(63);
			if (info == null){
				Log.e("UnityPlayerNative", "onFirebaseInfoboxGetUpdateSuccessListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, updateInfo);
		}

		@Override
		public void onFirebaseInfoboxGetUpdateFailedListener() {
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(64);
			if (info == null){
				Log.e("UnityPlayerNative", "onFirebaseInfoboxGetUpdateFailedListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, "");
		}

		@Override
		public void onFirebaseIsNeedDownloadFileListener(int j) {
			// Key 61, with the int sent as decimal text.
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(61);
			if (info == null){
				Log.e("UnityPlayerNative", "onFirebaseIsNeedDownloadFileListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, j+"");
		}

		@Override
		public void onFirebaseDownloadFileSuccessListener() {
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(57);
			if (info == null){
				Log.e("UnityPlayerNative", "onFirebaseDownloadFileSuccessListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, "");
		}

		@Override
		public void onFirebaseDownloadFileFailedListener(int failedCount) {
			// Key 58. The failure count goes as text, so 3 becomes "3".
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(58);
			if (info == null){
				Log.e("UnityPlayerNative", "onFirebaseDownloadFileFailedListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, failedCount+"");
		}

		@Override
		public void onFirebaseGetGameDataSuccessListener(String gamedata) {
			// Key 59. The game data string is forwarded unchanged.
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(59);
			if (info == null){
				Log.e("UnityPlayerNative", "onFirebaseGetGameDataSuccessListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, gamedata);
		}

		@Override
		public void onFirebaseGetGameDataFailedListener(int failedCount) {
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(60);
			if (info == null){
				Log.e("UnityPlayerNative", "onFirebaseGetGameDataFailedListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, failedCount+"");
		}

		@Override
		public void onFirebaseGetScoresSuccessListener(String scores) {
			// Score results use keys 55 (scores forwarded unchanged) and 56 (empty).
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(55);
			if (info == null){
				Log.e("UnityPlayerNative", "onFirebaseGetScoresSuccessListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, scores);
		}

		@Override
		public void onFirebaseGetScoresFailedListener() {
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(56);
			if (info == null){
				Log.e("UnityPlayerNative", "onFirebaseGetScoresFailedListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, "");

		}

		@Override
		public void onGetGameCenterScoresListener(int rank, String realScore) {
			// Key 69. Rank and score are joined with "#", so 5 and "1200" give "5#1200".
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(69);
			if (info == null){
				Log.e("UnityPlayerNative", "onGetGameCenterScoresListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, rank+"#"+realScore);
		}

		@Override
		public void onGaldeliaDeepLinkListener(String nameValuePairsJsonString) {
			// Key 66. The JSON string is passed on unchanged, and the receiving Unity method has
			// to parse it.
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(66);
			if (info == null){
				Log.e("UnityPlayerNative", "onGaldeliaDeepLinkListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, nameValuePairsJsonString);
		}


		@Override
		public void onFirebaseGetMetaDataSuccessListener(String metadata) {
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(59);
			if (info == null){
				Log.e("UnityPlayerNative", "onFirebaseGetMetaDataSuccessListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, metadata);
		}

		@Override
		public void onFirebaseGetMetaDataFailedListener() {
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(60);
			if (info == null){
				Log.e("UnityPlayerNative", "onFirebaseGetMetaDataFailedListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, "");
		}

		@Override
		public void onShowGDPRDialogListener(int type, String source, String desc) {
			// Key 68. The three values are joined with "#", so 2, "eu" and "x" give "2#eu#x".
			UnityCallbackMethodInfo info = MJSDK.mapCallbackUnity.get(68);
			if (info == null){
				Log.e("UnityPlayerNative", "onShowGDPRDialogListener function index not exist!!");
				return;
			}
			UnityPlayer.UnitySendMessage(info.gameobjectName, info.motholdName, type+"#"+source+"#"+desc);
			// These consent calls run only when key 68 exists, because the early return skips
			// them. Whatever type was received, Inneractive consent is then set to true and the
			// Mintegral status to 1.
			InneractiveAdManager.setGdprConsent(true);
			MIntegralSDKFactory.getMIntegralSDK().setConsentStatus(UnityPlayerActivity.this.getApplicationContext(), 1);
		}
	};

	/**
	 * Returns its argument unchanged. Because it is protected, a subclass may override it.
	 * onCreate calls it with the "unity" extra, which is null when the intent has none.
	 */
	protected String passThrough(String url) {
		return url;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The framework handling runs first, then MJSDK.oMJAR receives the same request code,
		// result code and data.
		super.onActivityResult(requestCode, resultCode, data);
		MJSDK.oMJAR(requestCode, resultCode, data);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {

		// A window feature must be requested before content is set, so this call comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
		// If the extra is missing, unity is null and putExtra stores null back under the same key.
		String unity = getIntent().getStringExtra("unity");
		// the returned value is ignored; the original extra is put back
		passThrough(unity);
		getIntent().putExtra("unity", unity);
		// The player is created with this activity and becomes the whole content view. Every later
		// method that uses unityPlayer needs this assignment to have happened.
		unityPlayer = new UnityPlayer(this);
        setContentView(unityPlayer);

        // Focus lets key events reach the player view before they fall through to the activity's
        // key handlers.
        unityPlayer.requestFocus();
		// Both ad SDKs are started with the application context rather than the activity.
		SmaatoSdk.init(this.getApplication(), "YOUR_SMAATO_PUBLISHER_ID");
		HyBid.initialize("YOUR_HYBID_APP_TOKEN",this.getApplication());
		// MJSDK.addESC("ALL") runs before initSDK. initSDK receives this activity, the number 3
		// and four config values, with SECONDARY passed twice. After that, setUnityListener
		// connects callbackListener, so its callbacks reach Unity.
		MJSDK.addESC("ALL");
		MJSDK.initSDK(this, 3, SdkConfig.PRIMARY.value(), SdkConfig.SECONDARY.value(),SdkConfig.SECONDARY.value(), SdkConfig.TERTIARY.value());
		MJSDK.setUnityListener(callbackListener);


		// These MJSDK flags are set after initialization and listener registration, and the
		// notification icon is set after them.
		MJSDK.setSII(0L);

		MJSDK.setIsUseLV(false);
		MJSDK.setIsUseFiS(true);


		MJSDK.notifyIcon = R.drawable.noti;
		try {
			// Logs the SHA digest of each signing certificate as Base64. If the package lookup or
			// the digest algorithm fails, the exception is caught, the loop stops and onCreate
			// returns normally.
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				// With Base64.DEFAULT the encoded text ends with a line break, so the logged value
				// carries a trailing newline.
				Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException e) {

		} catch (NoSuchAlgorithmException e) {

		}
    }

    // Quit Unity
    @Override protected void onDestroy ()
    {
        // Unity is destroyed before the framework's onDestroy, and MoPub is told last.
        unityPlayer.destroy();
        super.onDestroy();
		MoPub.onDestroy(this);
    }

    // Pause Unity
    @Override protected void onPause()
    {
        // Pause order is the framework, then Unity, then MJSDK, then MoPub. onResume follows the
        // same order.
        super.onPause();
        unityPlayer.pause();
		MJSDK.MJSDKOnPause();
		MoPub.onPause(this);
    }

    // Resume Unity
    @Override protected void onResume()
    {
        super.onResume();
        unityPlayer.resume();
		// MJSDK -------------------
		MJSDK.MJSDKOnResume();
		MoPub.onResume(this);
    }

    @Override protected void onStart()
    {
        super.onStart();
        // Unity starts first, then MJSDK.oGCSa and MoPub. onStop uses the same order with
        // unityPlayer.stop and MJSDK.oGCSp.
        unityPlayer.start();
		MJSDK.oGCSa();
		MoPub.onStart(this);
    }

    @Override protected void onStop()
    {
        super.onStop();
        unityPlayer.stop();
		MJSDK.oGCSp();
		MoPub.onStop(this);
    }

    // Low Memory Unity
    @Override public void onLowMemory()
    {
        // The low-memory signal is passed to Unity. MJSDK and MoPub are not told.
        super.onLowMemory();
        unityPlayer.lowMemory();
    }

    // Trim Memory Unity
    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the running-critical trim level reaches Unity as low memory. Every other level goes
        // only to the framework.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            unityPlayer.lowMemory();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Unity gets the new configuration after the framework has handled it.
        unityPlayer.configurationChanged(newConfig);
    }

    // Notify Unity of the focus change.
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // The focus change goes to Unity after the framework call.
        unityPlayer.windowFocusChanged(hasFocus);
    }

    // Force injection of multiple-type key events by overriding dispatchKeyEvent().
    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only ACTION_MULTIPLE events are injected into Unity here, and their result is returned.
        // Every other key action takes the normal dispatch path and can reach onKeyDown or
        // onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return unityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)     { return unityPlayer.injectEvent(event); }
    /**
     * Key down and key up, touch and generic motion events are handed straight to Unity. Its
     * injectEvent result tells the framework whether the event was consumed.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)   { return unityPlayer.injectEvent(event); }
    @Override public boolean onTouchEvent(MotionEvent event)          { return unityPlayer.injectEvent(event); }
    @Override public boolean onGenericMotionEvent(MotionEvent event)  { return unityPlayer.injectEvent(event); }

	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent makes later getIntent calls return this new intent, and then MJSDK receives
		// it.
		setIntent(intent);
		MJSDK.MJSDKOnNewIntent(intent);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The framework handling runs first, then MJSDK.oMJRPR receives the same request code,
		// permissions and results.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		MJSDK.oMJRPR(requestCode, permissions, grantResults);
	}



	@Override
	protected void onRestart() {
		// MoPub is told of the restart after the framework call. Neither Unity nor MJSDK is
		// notified here.
		super.onRestart();
		MoPub.onRestart(this);
	}

    /**
     * The field is null until onCreate assigns it. Lifecycle and input methods dereference it
     * without checking.
     */
    protected UnityPlayer unityPlayer; // Don't use this unless you know what you're doing
}
