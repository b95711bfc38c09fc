/*
 * Assigns an int id to each callback name, for code that identifies a Unity listener by number.
 * The constants are not in numeric order and leave gaps: 8, 9, 12 to 22, 36 to 47 and 74 are
 * unused. Every value is distinct, so together they can serve as case labels in one switch.
 * Because static final ints are compile-time constants, changing a number takes effect only in
 * classes recompiled afterwards.
 */
package com.calratec.sdk.base;

public class UnityCallbackMethodID {

    /**
     * Zero is reserved as the undefined id; no callback below uses it.
     */
    public static final int notDef = 0;

    public static final int onGetProductPriceListener = 1;
    public static final int onPurchaseIDListener = 2;
    public static final int onStartAudioListener = 3;
    public static final int onFinishAudioListener = 4;
    public static final int onnativeTestFuncListener = 5;
    public static final int onShowAdListener = 6;
    public static final int onHideAdListener = 7;

    public static final int onFinishRewardListener = 10;
    public static final int onNotFinishRewardListener = 11;

    /**
     * Ids are grouped by feature, not by value: these two (34, 35) sit before the login pair (23,
     * 24).
     */
    public static final int onFacebookGetFriendsScoreSuccessListener = 34;
    public static final int onFacebookGetFriendsScoreFailedListener = 35;

    public static final int onFacebookLoginSuccessListener = 23;
    public static final int onFacebookLoginFailedListener = 24;

    public static final int onFacebookShareSuccessListener = 25;
    public static final int onFacebookShareFailedListener = 26;

    public static final int onFacebookInviteSuccessListener = 27;
    public static final int onFacebookInviteFailedListener = 28;
    public static final int onLocalVideoCloseListener = 29;

    public static final int onFacebookReqPublishPermissionSuccessListener = 30;
    public static final int onFacebookReqPublishPermissionFailedListener = 31;

    public static final int onFacebookSubmitScoreSuccessListener = 32;
    public static final int onFacebookSubmitScoreFailedListener = 33;


    /**
     * A new id needs a value not yet taken, such as 74 or 81, since 67 to 73 are all in use.
     */
    public static final int onBannerShowListener = 67;

    public static final int onGetGameCenterScoresListener = 69;
    public static final int onBannerFailedListener = 70;


    public static final int onFirebaseGetMetaDataSuccessListener = 59;
    public static final int onFirebaseGetMetaDataFailedListener = 60;
    public static final int onFirebaseIsNeedDownloadFileListener = 61;
    public static final int onFirebaseInfoboxIsNeedUpdateListener = 62;
    public static final int onFirebaseInfoboxGetUpdateSuccessListener = 63;
    public static final int onFirebaseInfoboxGetUpdateFailedListener = 64;
    /**
     * Firebase ids run from 55 to 64 but are declared out of order.
     */
    public static final int onFirebaseGetScoresSuccessListener = 55;
    public static final int onFirebaseGetScoresFailedListener = 56;
    public static final int onFirebaseDownloadFileSuccessListener = 57;
    public static final int onFirebaseDownloadFileFailedListener = 58;
    public static final int onNetworkStateChangeddListener = 52;

    public static final int onShowGDPRDialogListener = 68;
    public static final int onFetchSuccessAdListener = 54;
    public static final int onFetchFailedAdListener = 53;
    public static final int onClickAdListener = 50;
    public static final int onBackPressedListener = 51;
    public static final int onSelectAlbumSuccessListener = 65;
    public static final int onFacebookGetFriendsImageSuccessListener = 48;
    public static final int onFacebookGetFriendsImageFailedListener = 49;
    public static final int onGaldeliaDeepLinkListener = 66;
    public static final int onFacebookGetGameFriendsSuccessListener = 71;
    public static final int onFacebookGetGameFriendsFailedListener = 72;

    public static final int onBannerClickListener = 73;

    public static final int onGoogleLoginSuccessListener = 75;
    public static final int onGoogleLoginFailedListener = 76;

    public static final int onGetUserinfoVaules = 77;

    public static final int onGetGlobalLeaderBoardValues = 78;
    public static final int onGetLocalLeaderBoardValues = 79;
    public static final int onGetFriendsLeaderBoardValues = 80;


}
