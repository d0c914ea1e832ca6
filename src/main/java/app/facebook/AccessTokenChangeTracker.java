/*
 * Extends the Facebook SDK access token tracker to receive the old and current token on each
 * change.
 */
package app.facebook;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

public class AccessTokenChangeTracker extends AccessTokenTracker {

    public AccessTokenChangeTracker(FacebookSession session) {

    }

    @Override
    public void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {

    }
}
