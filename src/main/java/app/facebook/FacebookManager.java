/*
 * A lazily created singleton around Facebook SDK use: starting the SDK, logging events, reading
 * the current access token, requesting Graph data through the held API service, and sharing links.
 * It owns one FacebookSession, which is created along with the manager.
 */
package app.facebook;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.torlanix.base.facebook.model.FBContainer;

import app.util.string.FormatUtils;

import io.reactivex.Flowable;

public class FacebookManager {

    /**
     * volatile makes the double-checked lock in getInstance publish a fully built manager.
     */
    public static volatile FacebookManager instance;

    public FacebookSession session = new FacebookSession();

    public AppEventsLogger logger;

    public static FacebookManager getInstance() {
        if (instance == null) {
            synchronized (FacebookManager.class) {
                // Checked again under the lock, so two threads that both pass the first check
                // create only one manager.
                if (instance == null) {
                    instance = new FacebookManager();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the app events logger that the event helpers log through. The SDK is started here when
     * its init provider has not run (a host that starts no content providers).
     */
    public void init(Context context) {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(context);
        }
        logger = AppEventsLogger.newLogger(context);
    }

    public String getAccessToken() {
        if (AccessToken.getCurrentAccessToken() != null) {
            return AccessToken.getCurrentAccessToken().getToken();
        }
        // Returns an empty string, not null, when there is no current token.
        return "";
    }

    public Flowable<FBContainer> getFbData(String accessToken, String appId) {
        // FacebookApiHolder.instance and its apiService must be set before this call.
        return FormatUtils.applySchedulers(FacebookApiHolder.instance.apiService.getFBData(accessToken, appId));
    }

    public void logEvent(Context context, String event, double value, Bundle parameter) {
        // Each call builds a new logger from the given context instead of using the one made in
        // init.
        AppEventsLogger.newLogger(context).logEvent(event, value, parameter);
    }

    public void logEvent2(Context context, String event, Bundle parameter) {
        AppEventsLogger.newLogger(context).logEvent(event, parameter);
    }

    public void shareLink(@NonNull Activity activity, String url){
        FacebookSession session = this.session;
        FacebookDialogBase<ShareContent, Sharer.Result> dialog = new ShareDialog(activity);
        ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).build();
        // The share dialog is preferred. Otherwise the link is shared directly through the API,
        // but only with a current profile and a token that holds publish_actions; in every other
        // case nothing is shared.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            dialog.show(content);
        } else if (Profile.getCurrentProfile() != null) {
            AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
            if (currentAccessToken != null && currentAccessToken.getPermissions().contains("publish_actions")) {
                ShareApi.share(content, new ShareCallback(session));
            }
        }
    }

}
