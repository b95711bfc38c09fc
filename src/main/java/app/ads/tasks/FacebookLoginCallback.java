/*
 * Routes Facebook login results to h_2: error, cancel and a success without an access token all
 * call notifyFacebookLoginFailed, while a success with a token stores its user id in
 * sessionManager, notifies success and then requests the profile.
 */
package app.ads.tasks;

public class FacebookLoginCallback implements com.facebook.FacebookCallback {
    public final com.facebook.m.t.s.h_2 sessionManager;
    public FacebookLoginCallback(com.facebook.m.t.s.h_2 manager) {
        sessionManager = manager;
    }

    @Override
    public void onError(com.facebook.FacebookException error) {
        com.facebook.m.t.s.h_2.notifyFacebookLoginFailed(sessionManager);
    }

    @Override
    public void onCancel() {
        com.facebook.m.t.s.h_2.notifyFacebookLoginFailed(sessionManager);
    }

    @Override
    public void onSuccess(Object resultObject) {
        // The callback is raw-typed, so the result arrives as Object and must be cast to
        // LoginResult before the token can be read.
        com.facebook.login.LoginResult result = (com.facebook.login.LoginResult) resultObject;
        // getUserId() is stored in facebookUserId before notifyFacebookLoginSuccess and requestFacebookProfile() run.
        if (null != result.getAccessToken()) {
            sessionManager.facebookUserId = result.getAccessToken().getUserId();
            com.facebook.m.t.s.h_2.notifyFacebookLoginSuccess(sessionManager);
            sessionManager.requestFacebookProfile();
        } else {
            com.facebook.m.t.s.h_2.notifyFacebookLoginFailed(sessionManager);
        }
    }
}
