/*
 * Sends the share text to LINE: content.text is URL-encoded as UTF-8, appended to the
 * line_share_content string and viewed by an ACTION_VIEW intent. content has to be set before
 * open, as UrlRouter does.
 */
package e.a.n4.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.core.StringResources;
import app.web.UrlHandler;
import app.web.WebFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * open line to paste content.
 */
public class ShareLineAction implements UrlHandler {

    public WebFragment.ShareTextParser content;

    @Override
    public void open(FragmentActivity activity, androidx.fragment.app.Fragment fragment, WebView webView, String url) {
        String msg = content.text;
        try {
            // Spaces become + and reserved characters %XX, so "a b&c" turns into "a+b%26c" and
            // stays one value after the prefix; if encoding fails, msg keeps the raw text.
            msg = URLEncoder.encode(msg, "utf-8");
        } catch (UnsupportedEncodingException e) {
            String message = "shareToLine " + e;
        }

        String lineUrlPrefix = activity.getString(StringResources.line_share_content);
        Uri lineUri = Uri.parse(lineUrlPrefix + msg);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, lineUri));
    }

}
