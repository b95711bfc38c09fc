/*
 * A RelativeLayout that hosts banner ads for one placement: it creates a single BannerRotator,
 * passing itself as the host view, and both setters write the given listener straight into that
 * rotator's public fields.
 */
package com.calratec.sdk.ma2;

import android.app.Activity;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import ad.banner.BannerRotator;

import app.ads.mediation.AdCallback;

import listener.AdResultListener;

/**
 * 横幅广告容器视图
 */
public final class MA2BannerViewKeepOne extends RelativeLayout {


    public final BannerRotator controller;

    public MA2BannerViewKeepOne(String placementId, Activity activity) {
        super(activity.getApplicationContext());
        controller = new BannerRotator(placementId, activity, this);
    }

    public void setListener(@Nullable AdCallback listener) {
        controller.listener = listener;
    }

    public void setRevenueListener(@Nullable AdResultListener listener) {
        controller.currentAd = listener;
    }
}
