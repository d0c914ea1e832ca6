/*
 * Shows the errMsg query value of the url as the message of an ErrorDialogFragment whose positive
 * button brings MainActivity forward. The dialog gets its title and message through a Bundle under
 * the keys title and message, and its click listener through the public positiveListener field, so
 * both are set before show is called.
 */
package e.a.n4.webview;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.torlanix.MainActivity;

import com.torlanix.base.views.dialog.ErrorDialogFragment;

import app.core.StringResources;
import app.web.UrlHandler;


/**
 * Show api error message dialog.
 */
public class ErrorMsgAction implements UrlHandler {

    @Override
    public void open(final FragmentActivity activity, androidx.fragment.app.Fragment fragment, WebView webView, String url) throws Exception {

        // The errMsg value alone, so "a?errMsg=Bad%20id&layout=app" yields "Bad id" (the web pages add
        // layout=app to the shop's links before they reach here).
        String message = Uri.parse(url).getQueryParameter("errMsg");
        String title;
        title = activity.getString(StringResources.dialog_error_title);
        // This assignment replaces the one above, so the attention string is the title placed in
        // the bundle.
        title = activity.getString(StringResources.attention);
        DialogInterface.OnClickListener errorDialogOnClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(activity, MainActivity.class);
                // With CLEAR_TOP, an existing MainActivity in the task has the activities above it
                // closed instead of a new copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        };

        FragmentManager fm = activity.getSupportFragmentManager();
        ErrorDialogFragment cdf = new ErrorDialogFragment();
        cdf.positiveListener = errorDialogOnClickListener;

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        // A url without errMsg gives a null message.
        bundle.putString("message", message);
        cdf.setArguments(bundle);
        cdf.show(fm, "com.torlanix.dialog.errorDialog");
    }

}
