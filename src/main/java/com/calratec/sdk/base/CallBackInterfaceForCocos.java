/*
 * Declares the Java entry points into native code. Every method is static native with no Java
 * body, so each call goes through JNI to a function supplied by a native library. Calling one
 * before that library is loaded throws UnsatisfiedLinkError. Events are grouped by source and
 * carry only Strings, ints and booleans, so anything richer must be packed into a String first.
 * The class keeps no state.
 */
package com.calratec.sdk.base;

/**
 * JNI binds each method by package, class and method name plus signature, so renaming, moving or
 * retyping any declaration here breaks the link unless the native side changes to match.
 */
public class CallBackInterfaceForCocos {
    /**
     ################################################################
     ## SYSTEM
     ################################################################
     **/

    public static native void nativeFinishAudio();

    public static native void nativeStartAudio();

    public static native void nativeSelectAlbumSuccess(String ImageUrl);

    /**
     * The body String is handed across as it is; nothing is parsed on the Java side here.
     */
    public static native void nativeGaldeliaDeeplink(String body);
    /**
     ################################################################
     ## FACEBOOK
     ################################################################
     **/

    public static native void nativeFacebookLoginSuccess();

    public static native void nativeFacebookLoginFailed();

    public static native void nativeFacebookShareSuccess();

    public static native void nativeFacebookShareFailed();

    public static native void nativeFacebookInviteSuccess();

    public static native void nativeFacebookInviteFailed();

    public static native void nativeFacebookReqPublishPermissionSuccess();

    public static native void nativeFacebookReqPublishPermissionFailed();

    /**
     * Facebook successes that return data take one String, while their failure counterparts take
     * no arguments, so no failure reason crosses to the native side.
     */
    public static native void nativeFacebookGetFriendsImageSuccess(String feedback);

    public static native void nativeFacebookGetFriendsImageFailed();

    public static native void nativeFacebookGetGameFriendsSuccess(String feedback);

    public static native void nativeFacebookGetGameFriendsFailed();
    /**
     ################################################################
     ## ADS
     ################################################################
     **/

    public static native void nativeFetchSuccessdAd();

    public static native void nativeFetchFailedAd();

    public static native void nativeHideAd();

    public static native void nativeShowAd();

    public static native void nativeClickAd();

    /**
     * Both reward outcomes send one String, so completion is told apart by which function is
     * called, not by a flag.
     */
    public static native void nativeFinishReward(String adwatchType);

    public static native void nativeNotFinishReward(String rewardInfo);
    /**
     ################################################################
     ## FIREBASE
     ################################################################
     **/

    public static native void nativefirebaseGetScoresSuccess(String s);

    public static native void nativefirebaseGetScoresFailed();

    public static native void nativefirebaseDownloadFileSuccess();

    /**
     * Some Firebase failures pass an int reason and others pass nothing; the meaning of each int
     * is agreed between the caller and the native receiver.
     */
    public static native void nativefirebaseDownloadFileFailed(int reason);

    public static native void nativefirebaseGetMetaDataSuccess(String s);

    public static native void nativefirebaseGetMetaDataFailed();

    public static native void nativefirebaseGetGameDataSuccess(String s);

    public static native void nativefirebaseGetGameDataFailed(int reason);

    public static native void nativefirebaseIsNeedDownloadFile(int score_version);

    public static native void nativefirebaseInfoboxIsNeedUpdate(int ret);

    public static native void nativefirebaseInfoboxGetUpdateSuccess(String updateInfo);

    public static native void nativefirebaseInfoboxGetUpdateFailed();

    public static native void nativeLocalVideoClose();
    /**
     ################################################################
     ## google
     ################################################################
     **/

    public static native void nativeGoogleLoginSuccess();

    public static native void nativeGoogleLoginFailed();

    /**
     * Score and leaderboard calls pair an int with a String, so one function can carry several
     * kinds of value told apart by the int.
     */
    public static native void nativGetGameCenterScores(int iType, String str);

    public static native void nativeGetUserinfoValues(int name, String nameToCocos);

    public static native void nativeGetGlobalLeaderBoardValues(int name, String nameToCocos);

    public static native void nativeGetLocalLeaderBoardValues(int name, String nameToCocos);

    public static native void nativeGetFriendsLeaderBoardValues(int name, String nameToCocos);
    /**
     ################################################################
     ## banner
     ################################################################
     **/

    public static native void nativeShowBanner();

    public static native void nativeFailedBanner();

    public static native void nativeClickBanner();
    /**
     ################################################################
     ## GDPR
     ################################################################
     **/
    public static native void nativeShowGDPRDialog(int returenType,String title,String content);

    /**
     ################################################################
     ## purchase
     ################################################################
     **/
    public static native void nativePurchaseID(String productId,boolean whetherSuccess,boolean isConsume);
    /**
     * Timeouts are reported by order id alone, whereas purchase results carry a product id and two
     * booleans.
     */
    public static native void nativePurchaseTimeoutID(String orderId);
    /**
     * Price results bundle price and currency into one String, alongside the error code, product
     * id and success flag.
     */
    public static native void nativeGetProductPrice(String errorCode, String productId, String priceAndCurrencyStirng, boolean whetherSuccess);
}
