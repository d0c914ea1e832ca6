/*
 * Holds login state shared by the Facebook callbacks: a callback manager created with the session,
 * optional token and profile trackers, and the login presenter.
 */
package app.facebook;

import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.ProfileTracker;

import java.util.Arrays;
import java.util.List;

public class FacebookSession {

    /**
     * Permissions requested at login: the public profile and email.
     */
    public static List<String> readPermissions = Arrays.asList("public_profile", "email");
    public CallbackManager callbackManager;
    public AccessTokenTracker accessTokenTracker;
    public ProfileTracker profileTracker;
    public LoginPresenter presenter;

    public FacebookSession() {
        callbackManager = CallbackManager.Factory.create();
    }

}
