/*
 * Does nothing with the url; UrlRouter returns it for analytics urls and for dynamic link
 * fallbacks whose scheme is not http or https.
 */
package e.a.n4.webview;

import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.web.UrlHandler;

/**
 * To do nothing.
 */
public class NoopAction implements UrlHandler {

    @Override
    public void open(FragmentActivity activity, androidx.fragment.app.Fragment fragment, WebView webView, String url) {

    }
}
