// Stand-in for the Mintegral SDK (MIntegralSDKFactory): a plain stand-in, not the vendor's code.
package com.mintegral.msdk.out;

import android.content.Context;

public class MIntegralSDKFactory {
    private static final MIntegralSDKFactory SDK = new MIntegralSDKFactory();

    public static MIntegralSDKFactory getMIntegralSDK() { return SDK; }

    public void setConsentStatus(Context context, int status) {
    }
}
