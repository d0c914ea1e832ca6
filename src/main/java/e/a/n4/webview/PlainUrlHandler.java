package e.a.n4.webview;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.web.UrlHandler;

/**
 * Loads the url itself in the page's web view (a sign-in page the pay flow passes through).
 */
public class PlainUrlHandler implements UrlHandler {

    @Override
    public void open(FragmentActivity activity, Fragment fragment, WebView webView, String url) {
        webView.loadUrl(url);
    }
}
