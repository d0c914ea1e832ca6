/*
 * Restarts the main activity through Navigator and then views the url with NEW_TASK and CLEAR_TOP,
 * so the link opens outside the app's web view. UrlRouter returns it for dynamic links whose host
 * differs from the configured H5 host.
 */
package e.a.n4.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.radio.Navigator;
import app.web.UrlHandler;

/**
 * Action to open url in browser.
 */
public class OpenUrlInBrowserAction implements UrlHandler {

    @Override
    public void open(FragmentActivity activity, Fragment fragment, WebView webView, String url) throws Exception {

        Navigator.restartMainActivity(activity);

        Intent externalIntent = new Intent();
        externalIntent.setAction(Intent.ACTION_VIEW);
        externalIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        externalIntent.setData(Uri.parse(url));

        activity.startActivity(externalIntent);

    }
}
