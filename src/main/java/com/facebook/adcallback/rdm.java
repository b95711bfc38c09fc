package com.facebook.adcallback;

/** The engine's URdm call; its data goes to the native side. */
public class rdm {
    public static final rdm instance = new rdm();

    public static native void nURdm(String data);

    public static rdm getInstance() {
        return instance;
    }

    public void URdm(String data) {
        nURdm(data);
    }
}
