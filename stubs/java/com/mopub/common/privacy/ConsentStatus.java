// Stand-in for the MoPub SDK (ConsentStatus): a plain stand-in, not the vendor's code.
package com.mopub.common.privacy;

public enum ConsentStatus { UNKNOWN, EXPLICIT_YES, EXPLICIT_NO }
