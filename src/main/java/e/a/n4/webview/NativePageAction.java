/*
 * Opens the login page through PageNavigator, passing the url in a Bundle under
 * com.torlanix.extra.url along with the class name of the calling fragment, or null when there is
 * no fragment.
 */
package e.a.n4.webview;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.navigation.PageNavigator;
import app.web.UrlHandler;

/**
 * To open native page.
 */
public class NativePageAction implements UrlHandler {

    @Override
    public void open(FragmentActivity activity, Fragment fragment, WebView webView, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("com.torlanix.extra.url", url);
        final String fragmentName = fragment != null ? fragment.getClass().getName() : null;
        PageNavigator.openLoginWithScheme(activity, fragmentName, "", bundle);
    }
}
