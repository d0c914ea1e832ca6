package app.web;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Handles a url that a web view was about to load, in place of loading it.
 */
public interface UrlHandler {

    void open(FragmentActivity activity, Fragment fragment, WebView webView, String url) throws Exception;
}
