// Stand-in for the AppLovin SDK (AppLovinSdkConfiguration): a plain stand-in, not the vendor's code.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    public enum ConsentDialogState { UNKNOWN, APPLIES, DOES_NOT_APPLY }

    public ConsentDialogState getConsentDialogState() { return ConsentDialogState.UNKNOWN; }
}
