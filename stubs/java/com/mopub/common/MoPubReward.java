// Stand-in for the MoPub SDK (MoPubReward): a plain stand-in, not the vendor's code.
package com.mopub.common;

public class MoPubReward {
    public boolean isSuccessful() { return true; }
    public String getLabel() { return ""; }
    public int getAmount() { return 0; }
}
