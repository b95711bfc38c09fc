// Stand-in for Google's UMP entry point. Not the real SDK: one in-memory ConsentInformation; a form loads
// when the status asks for one.
package com.google.android.ump;

import android.content.Context;

public class UserMessagingPlatform {
    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return ConsentInformation.INSTANCE;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener success,
            OnConsentFormLoadFailureListener failure) {
        if (ConsentInformation.INSTANCE.status == ConsentInformation.ConsentStatus.REQUIRED) {
            success.onConsentFormLoadSuccess(new ConsentForm());
        } else {
            failure.onConsentFormLoadFailure(new FormError());
        }
    }
}
