package app.ads.tasks;

import app.common.Utils;

import com.facebook.m.t.s.c_2;
import com.facebook.ads.bridge.FirebaseManager;

public class ProfileSyncListener implements Runnable {
    public final FirebaseManager loader;
    public ProfileSyncListener(FirebaseManager instance) {
        loader = instance;
    }
    @Override
    public void run() {
        // Both uploads run only for a non-empty ID that differs from the literal compared here.
        // The ID is sent encrypted.
        if (!c_2.getgAID().isEmpty() && !c_2.getgAID().contentEquals("00000000-0000-0000-0000-000000000000")) {
            loader.loadCommonConfig("commoncfg");
            loader.loadUserDocument("userandroid", Utils.encrypt(c_2.getgAID()));
        }
    }
}
