package e.a.n4.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.web.UrlHandler;

/**
 * Opens a LINE intent uri through the https LINE link with the same path.
 */
public class LineIntentAction implements UrlHandler {

    public Uri uri;

    public LineIntentAction(Uri uri) {
        this.uri = uri;
    }

    /**
     * Rewrites an intent uri to the https LINE link with the same path, so the link opens even
     * where the intent scheme is not resolved.
     */
    @Override
    public void open(FragmentActivity activity, Fragment fragment, WebView webView, String url) throws Exception {
        Uri lineUri = Uri.parse("https://line.me/R/ti" + uri.getPath());
        activity.startActivity(new Intent(Intent.ACTION_VIEW, lineUri));
    }

}
