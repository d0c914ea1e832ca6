/*
 * Restarts the main activity through Navigator, then starts an ACTION_VIEW intent for the url with
 * NEW_TASK and CLEAR_TOP set, the same steps OpenUrlInBrowserAction takes. The restart comes
 * first, so the main activity is back in place before the viewing app is started.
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
 * Action to open url in the same task.
 */
public class OpenUrlInTaskAction implements UrlHandler {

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
