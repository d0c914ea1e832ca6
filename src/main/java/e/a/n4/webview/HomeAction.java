/*
 * Ignores the url and starts MainActivity with NEW_TASK and CLEAR_TOP, so an existing MainActivity
 * comes to the top with the activities above it closed.
 */
package e.a.n4.webview;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.MainActivity;

import app.web.UrlHandler;

public class HomeAction implements UrlHandler {
    
    @Override
    public void open(FragmentActivity activity, Fragment fragment, WebView webView, String url) {
        // start main activity
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

}
