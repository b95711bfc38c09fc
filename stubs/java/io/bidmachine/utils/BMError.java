// Stand-in for the BidMachine SDK (io.bidmachine): not the real SDK.
package io.bidmachine.utils;

public class BMError {
    public static final BMError NoFill = new BMError(103, "No fill");
    private final int code;
    private final String message;

    public BMError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
