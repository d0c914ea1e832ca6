/*
 * Launches the primary page through Navigator, views the url in a new task, then finishes the
 * calling activity only after the viewing intent has been started.
 */
package e.a.n4.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.radio.Navigator;
import app.web.UrlHandler;

public class ViewAndFinishAction implements UrlHandler {

    @Override
    public void open(FragmentActivity activity, Fragment fragment, WebView webView, String url) throws Exception {

        Navigator.launchPrimaryPage(activity);

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

}
