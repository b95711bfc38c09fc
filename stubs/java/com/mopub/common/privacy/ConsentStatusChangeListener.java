// Stand-in for the MoPub SDK (ConsentStatusChangeListener): a plain stand-in, not the vendor's code.
package com.mopub.common.privacy;

public interface ConsentStatusChangeListener {
    void onConsentStateChange(ConsentStatus oldStatus, ConsentStatus newStatus, boolean canCollectPersonalInformation);
}
