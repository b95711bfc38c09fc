package app.ads.tasks;

import com.facebook.AccessToken;
import com.facebook.m.t.s.h_2;

/**
 * Runs only when iFAlL() is non-zero. The user id facebookUserId is set before the profile fetch
 * starts.
 */
public class AccessTokenRefreshRunnable implements Runnable {
    public final h_2 owner;

    public AccessTokenRefreshRunnable(h_2 ref) { owner = ref; }

    @Override
    public void run() {
        if(owner.iFAlL() != 0) {
            owner.facebookUserId = AccessToken.getCurrentAccessToken().getUserId();
            owner.requestFacebookProfile();
        }
    }
}
