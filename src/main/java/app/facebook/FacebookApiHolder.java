/*
 * Holds a Facebook API service, reached through a static instance.
 */
package app.facebook;

import com.torlanix.base.facebook.FacebookApiService;

public class FacebookApiHolder {
    public FacebookApiService apiService;

    public static FacebookApiHolder instance;
}
