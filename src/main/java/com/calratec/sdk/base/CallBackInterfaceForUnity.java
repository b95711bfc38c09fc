/*
 * Lists the callbacks a Unity-side implementer must supply, and any implementing class has to
 * define every method, including those for features it does not use. Unlike the static JNI
 * declarations for Cocos, these are instance methods, so events reach a particular listener
 * object. Many names match entries in UnityCallbackMethodID, which gives each listener an int id.
 */
package com.calratec.sdk.base;

public interface CallBackInterfaceForUnity {

    /**
     ################################################################
     ## SYSTEM
     ################################################################
     **/

    void onGetProductPriceListener(String errorCode, String errorMsg, String priceCurrencyString,boolean needDestroy);



    void onStartAudioListener();

    void onFinishAudioListener();

    void onSelectAlbumSuccessListener(String imageURL);

    void onGaldeliaDeepLinkListener(String Data);



    /**
     ################################################################
     ## FACEBOOK
     ################################################################
     **/

    void onFacebookLoginSuccessListener();

    void onFacebookLoginFailedListener();

    void onFacebookShareSuccessListener();

    void onFacebookShareFailedListener();

    void onFacebookInviteSuccessListener();

    void onFacebookInviteFailedListener();


    void onFacebookReqPublishPermissionSuccessListener();

    void onFacebookReqPublishPermissionFailedListener();

    void onFacebookGetFriendsImageSuccessListener(String data);

    void onFacebookGetFriendsImageFailedListener();

    /**
     ################################################################
     ## ADS
     ################################################################
     **/
    void onClickAdListener();

    void onFetchFailedAdListener();

    void onFetchSuccessAdListener();

    void onHideAdListener();

    void onShowAdListener();

    /**
     * Both reward outcomes take one String, so the outcome is carried by which method is called.
     */
    void onFinishRewardListener(String adwatchType);

    void onNotFinishRewardListener(String adwatchType);

    /**
     ################################################################
     ## FIREBASE
     ################################################################
     **/

    void onFirebaseIsNeedDownloadFileListener(int versionCode);

    void onFirebaseDownloadFileSuccessListener();

    void onFirebaseDownloadFileFailedListener(int resaon);

    /**
     * The update check reports an int type rather than a boolean; its values are set by the
     * caller.
     */
    void onFirebaseInfoboxIsNeedUpdateListener(int iType);

    void onFirebaseInfoboxGetUpdateSuccessListener(String changeLog);

    void onFirebaseInfoboxGetUpdateFailedListener();

    void onFirebaseGetGameDataSuccessListener(String data);

    void onFirebaseGetGameDataFailedListener(int reason);

    void onLocalVideoCloseListener();
    /**
     ################################################################
     ## banner
     ################################################################
     **/
    void onBannerShowListener();

    void onBannerFailedListener();

    void onBannerClickListener();

    void onGoogleLoginSuccessListener();

    void onGoogleLoginFailedListener();

    void onGetGameCenterScoresListener(int iType, String name);

    void onFirebaseGetMetaDataSuccessListener(String data);

    void onFirebaseGetMetaDataFailedListener();

    void onFirebaseGetScoresSuccessListener(String data);

    void onFirebaseGetScoresFailedListener();

    void onFacebookGetGameFriendsSuccessListener(String data);

    void onFacebookGetGameFriendsFailedListener();

    /**
     ################################################################
     ## GDPR, purchase, leaderboards
     ################################################################
     **/
    void onShowGDPRDialogListener(int errorCode, String infoURL, String policyUrl);

    /**
     * Purchase results come in several shapes. This one carries an error code, a cancel flag, a
     * message and reward info, while the order-id and custom-id variants below carry order details
     * instead, so an implementer handles each separately.
     */
    void onPurchaseIDListener(String errorCode, boolean isUserCanceled, String errorMsg, String productID, String obtainRewardInfo,boolean isConsume);

    void onPurchaseOrderIDListener(String productID, boolean isSuccess, String currencyCode, String value, String signature, String orderID, boolean isConsume);

    void onPurchaseCustomIDListener(String productID, boolean isSuccess, String customID, String orderID, boolean isConsume);

    void onPurchaseTimeoutListener(String orderID);

    /**
     * The four user-info and leaderboard callbacks share the (int, String) shape of the matching
     * Cocos native functions.
     */
    void onGetUserinfoVaules(int iType, String value);

    void onGetGlobalLeaderBoardValues(int iType, String value);

    void onGetLocalLeaderBoardValues(int iType, String value);

    void onGetFriendsLeaderBoardValues(int iType, String value);
}
