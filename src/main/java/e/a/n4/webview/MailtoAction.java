/*
 * Hands the url unchanged to another app as the data of an ACTION_SENDTO intent; startActivity
 * throws ActivityNotFoundException when no app handles it.
 */
package e.a.n4.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.web.UrlHandler;

/**
 * mailTo
 */
public class MailtoAction implements UrlHandler {

    @Override
    public void open(FragmentActivity activity, androidx.fragment.app.Fragment fragment, WebView webView, String url) {
        activity.startActivity(new Intent(Intent.ACTION_SENDTO,
                Uri.parse(url)));

    }

}
