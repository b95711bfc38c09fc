package com.calratec.sdk.base;

/**
 * Listener that the host sets with MJSDK.setExtListener; the revenue reporters hand it each ad
 * shown, as JSON.
 */
public interface CallBackInterfaceExt {
    void onAdShown(String json);
}
