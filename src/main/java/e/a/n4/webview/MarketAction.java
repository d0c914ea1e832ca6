package e.a.n4.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.web.UrlHandler;

/**
 * Rate app
 */
public class MarketAction implements UrlHandler {

    /**
     * Views market or Play Store urls; the store app or browser handles them.
     */
    @Override
    public void open(FragmentActivity activity, androidx.fragment.app.Fragment fragment, WebView webView, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(url)));
    }

}
