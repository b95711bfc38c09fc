package com.solbevio.helpshift;

/**
 * The help desk events the engine can subscribe to; the engine names them by index (0, 1, 2).
 */
public enum HelpshiftHelperSubscribeType {
    SUBSCRIBETYPE_onSessionBeganListener,
    SUBSCRIBETYPE_onSessionEndedListener,
    SUBSCRIBETYPE_onDidReceiveNotificationListener;

    public int getValue() {
        return ordinal();
    }

    public static HelpshiftHelperSubscribeType valueOf(int value) {
        for (HelpshiftHelperSubscribeType type : values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return null;
    }
}
