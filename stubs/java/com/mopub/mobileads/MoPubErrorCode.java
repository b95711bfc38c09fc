// Stand-in for the MoPub SDK (MoPubErrorCode): a plain stand-in, not the vendor's code.
package com.mopub.mobileads;

public enum MoPubErrorCode { NO_FILL }
