package app.ads.tasks;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.m.t.s.h_2;

public class FacebookFriendsLoginCallback implements FacebookCallback {
    public final h_2 helper;
    public FacebookFriendsLoginCallback(h_2 s) {
        helper = s;
    }

    @Override
    public void onError(FacebookException error) {
        h_2.notifyFacebookLoginFailed(helper);
    }

    @Override
    public void onCancel() {
        h_2.notifyFacebookLoginFailed(helper);
    }

    @Override
    public void onSuccess(Object o) {
        // The cast assumes the success result is a com.facebook.login.LoginResult; any other type throws
        // ClassCastException.
        com.facebook.login.LoginResult result = (com.facebook.login.LoginResult) o;
        // A null getAccessToken() is handled like an error or cancel, through h_2.notifyFacebookLoginFailed.
        if (result.getAccessToken() != null) {
            helper.facebookUserId = result.getAccessToken().getUserId();
            h_2.notifyFacebookLoginSuccess(helper);
            helper.requestFacebookProfile();
        } else {
            h_2.notifyFacebookLoginFailed(helper);
        }
    }
}
