/*
 * Receives Facebook deferred app link data. It stores the target URI on the welcome page's deep
 * link holder and tracks it for analytics. It then marks Facebook as triggered and runs
 * WelcomeStartTask on the UI thread. The listener must be a
 * WelcomePageActivity.WelcomeDeferredLinkListener.
 */
package app.facebook;

import android.net.Uri;

import com.facebook.applinks.AppLinkData;
import com.torlanix.WelcomePageActivity;

import app.analytics2.GaEventTracker;
import app.core.WelcomeStartTask;

public class DeferredLinkHandler implements AppLinkData.CompletionHandler {

    public final DeferredLinkListener listener;

    public DeferredLinkHandler(FacebookSession session, DeferredLinkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        DeferredLinkListener l = listener;
        // Null data or a null target still continues the welcome flow, with no URI stored.
        Uri targetUri = (appLinkData != null) ? appLinkData.getTargetUri() : null;

        WelcomePageActivity.WelcomeDeferredLinkListener welcomeListener = (WelcomePageActivity.WelcomeDeferredLinkListener) l;
        if (targetUri != null) {
            welcomeListener.activity.deepLinkData.uri = targetUri;
            GaEventTracker.trackDeepLink(targetUri);
        }
        WelcomePageActivity activity = welcomeListener.activity;
        activity.facebookTriggered = true;
        activity.runOnUiThread(new WelcomeStartTask(welcomeListener));
    }
}
