/*
 * Opens the dialer with a tel: uri made from the url, and when no activity matches the ACTION_DIAL
 * intent it shows the no_dialing_function_message toast instead.
 */
package e.a.n4.webview;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.core.StringResources;
import app.web.UrlHandler;

/**
 * To open telephone dialing activity.
 */
public class TelAction implements UrlHandler {

    @Override
    public void open(FragmentActivity activity, androidx.fragment.app.Fragment fragment, WebView webView, String url) {
        Intent intent = new Intent(Intent.ACTION_DIAL);

        // A url holding tel: anywhere is parsed as is; any other gets the prefix, so "123" becomes
        // "tel:123".
        Uri urlUri = url.toString().contains("tel:") ? Uri.parse(url.toString()) : Uri.parse("tel:" + url);

        intent.setData(urlUri);
        // resolveActivity gives null when nothing can dial, so startActivity is never called
        // without a match.
        if (activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            activity.startActivity(intent);
        } else {
            String msg = activity.getString(StringResources.no_dialing_function_message);

            Toast.makeText(
                    activity.getApplicationContext(),
                    msg,
                    Toast.LENGTH_LONG).show();

        }

    }

}
