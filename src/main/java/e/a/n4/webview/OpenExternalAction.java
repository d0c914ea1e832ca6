/*
 * Starts an ACTION_VIEW intent for the url without touching the web view, so another app picked by
 * the system opens it; UrlRouter picks it for urls Navigator.isRefUrl accepts.
 */
package e.a.n4.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.web.UrlHandler;

/**
 * Action to open external url in other applications.
 */
public class OpenExternalAction implements UrlHandler {

    @Override
    public void open(FragmentActivity activity, Fragment fragment, WebView webView, String url) throws Exception {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

    }

}
