/*
 * Defines the instance callbacks that a JavaScript-side implementer receives for ads, banners,
 * GDPR, purchases, scores and update checks. Most methods take a String error code first, so an
 * implementer can branch on it before reading the other arguments.
 */
package com.calratec.sdk.base;

public interface CallBackInterfaceForJS {

    /**
     ################################################################
     ## ADS
     ################################################################
     **/
    public void onShowAd(String errorCode);

    public void onHideAd(String errorCode);

    public void onClickAd(String errorCode);

    public void onFinishRewardVideo(String errorCode, String obtainRewardInfo);

    public void onNotFinishRewardVideo(String errorCode, String notObtainReason);

    /**
     ################################################################
     ## banner
     ################################################################
     **/

    public void onShowBanner(String errorCode);

    public void onFailedBanner(String errorCode);

    public void onClickBanner(String errorCode);

    /**
     ################################################################
     ## GDPR
     ################################################################
     **/
    public void onShowGDPRDialog(String errorCode, String title);


    public void onPurchase(String errorCode, String productId);

    public void onPurchaseTimeout(String callbackName, String orderId);

    public void onGetPrice(String errorCode, String productId);

    public void onGetGameCenterScores(String errorCode, String name);

    /**
     * Argument order differs here: the String value comes first and the error code is an int,
     * unlike the String error codes elsewhere in this interface.
     */
    public void checkIsNeedUpdate(String value, int errorCode);

    public void getUpdateInfoSuc(String value, String errorCode);

    public void getUpdateInfoFail(String value);
}
