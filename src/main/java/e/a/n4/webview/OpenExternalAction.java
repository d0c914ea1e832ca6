package e.a.n4.webview;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.radio.CoroutineUtils;
import app.web.UrlHandler;

/**
 * Action to open external url in other applications.
 */
public class OpenExternalAction implements UrlHandler {

    /**
     * Hands the url to another application through the shared helper.
     */
    @Override
    public void open(FragmentActivity activity, Fragment fragment, WebView webView, String url) throws Exception {
        CoroutineUtils.openExternalUrl(activity, url);

    }

}
