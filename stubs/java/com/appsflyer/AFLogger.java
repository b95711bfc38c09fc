// Stand-in for AppsFlyer's logger settings (com.appsflyer.AFLogger); not the real SDK.
package com.appsflyer;

public class AFLogger {
    public enum LogLevel {
        VERBOSE
    }
}
