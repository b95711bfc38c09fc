// Stand-in for the AppLovin MAX SDK (MaxError): a plain stand-in, not the vendor's code.
package com.applovin.mediation;

public class MaxError {
    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public int getMediatedNetworkErrorCode() { return 0; }
    public String getMediatedNetworkErrorMessage() { return ""; }
    public MaxAdWaterfallInfo getWaterfall() { return new MaxAdWaterfallInfo(); }
}
