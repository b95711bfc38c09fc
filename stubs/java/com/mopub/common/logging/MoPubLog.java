// Stand-in for the MoPub SDK (MoPubLog): a plain stand-in, not the vendor's code.
package com.mopub.common.logging;

public class MoPubLog {
    public enum LogLevel { INFO }
}
