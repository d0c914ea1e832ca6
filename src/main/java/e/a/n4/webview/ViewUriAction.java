package e.a.n4.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.web.UrlHandler;

public class ViewUriAction implements UrlHandler {

    /**
     * Hands the url to whatever activity handles ACTION_VIEW for it; nothing is checked first.
     */
    @Override
    public void open(FragmentActivity activity, Fragment fragment, WebView webView, String url) {

        Uri uri = Uri.parse(url);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

}
