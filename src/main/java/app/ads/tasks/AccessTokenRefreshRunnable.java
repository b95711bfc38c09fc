package app.ads.tasks;

import com.facebook.AccessToken;
import com.facebook.ads.bridge.LoginSession;

/**
 * Runs only when iFAlL() is non-zero. fbUserId is set before the profile fetch starts.
 */
public class AccessTokenRefreshRunnable implements Runnable {
    public final LoginSession owner;

    public AccessTokenRefreshRunnable(LoginSession ref) { owner = ref; }

    @Override
    public void run() {
        if(owner.iFAlL() != 0) {
            owner.fbUserId = AccessToken.f().q();
            owner.fetchFbProfile();
        }
    }
}
