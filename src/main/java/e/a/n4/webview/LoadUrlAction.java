/*
 * Loads a url fixed at construction into the given web view, ignoring the url passed to open.
 */
package e.a.n4.webview;

import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.web.UrlHandler;

/**
 * The url handler that redirects to another url.
 */
public class LoadUrlAction implements UrlHandler {
    public String url;

    public LoadUrlAction(String u) {
        url = u;
    }

    @Override
    public void open(FragmentActivity activity, androidx.fragment.app.Fragment fragment, WebView webView, String url) {
        // This is the field, not the shadowed parameter.
        webView.loadUrl(this.url);
    }
}
