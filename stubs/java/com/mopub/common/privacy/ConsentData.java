// Stand-in for the MoPub SDK (ConsentData): a plain stand-in, not the vendor's code.
package com.mopub.common.privacy;

public class ConsentData {
    public String getCurrentVendorListLink(String language) { return ""; }

    public String getCurrentPrivacyPolicyLink(String language) { return ""; }
}
