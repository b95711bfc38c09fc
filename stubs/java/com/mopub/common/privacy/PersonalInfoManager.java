// Stand-in for the MoPub SDK (PersonalInfoManager): a plain stand-in, not the vendor's code. No consent dialog is needed.
package com.mopub.common.privacy;

public class PersonalInfoManager {
    public boolean canCollect = true;

    public boolean shouldShowConsentDialog() { return false; }

    public void grantConsent() { canCollect = true; }

    public void revokeConsent() { canCollect = false; }

    public void loadConsentDialog(ConsentDialogListener listener) {
    }

    public void showConsentDialog() {
    }

    public void subscribeConsentStatusChangeListener(ConsentStatusChangeListener listener) {
    }

    public Boolean gdprApplies() { return null; }

    public ConsentData getConsentData() { return new ConsentData(); }
}
