/*
 * Sends "commoncfg" to loader.a, then sends the encrypted c.getgAID() value to loader.b under
 * "userandroid". Both calls are made only when that value is non-empty and not the all-zero
 * identifier.
 */
package app.ads.tasks;

import app.common.Utils;

import com.facebook.ads.bridge.c;
import com.facebook.ads.bridge.f_2;

public class ProfileSyncListener implements Runnable {
    public final f_2 loader;
    public ProfileSyncListener(f_2 instance) {
        loader = instance;
    }
    @Override
    public void run() {
        if (!c.getgAID().isEmpty() && !c.getgAID().contentEquals("00000000-0000-0000-0000-000000000000")) {
            loader.a("commoncfg");
            loader.b("userandroid", Utils.encrypt(c.getgAID()));
        }
    }
}
