/*
 * Holds the app icon's resource ids as static ints, grouped by resource type in nested classes
 * that cannot be instantiated.
 */
package com.solbevio.notification;

/**
 * Resource ids of the app icon.
 */
public final class AppResources {
    private AppResources() {}

    public static final class mipmap {
        public static int app_icon = 2131689472;

        private mipmap() {}
    }

    public static final class drawable {
        public static int app_icon = 2131230812;

        private drawable() {}
    }
}
