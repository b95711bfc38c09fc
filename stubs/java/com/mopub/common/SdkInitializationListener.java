// Stand-in for the MoPub SDK (SdkInitializationListener): a plain stand-in, not the vendor's code.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
