/*
 * Handles an api error url by showing the generic error message in an alert with an ok button that
 * restarts the main activity through Navigator; the url, fragment and web view are not read.
 */
package e.a.n4.webview;

import android.content.DialogInterface;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.core.StringResources;
import app.theme.UiStylesKt;
import app.ui.radio.Navigator;
import app.web.UrlHandler;

/**
 * Show default error message dialog of api error.
 */
public class ErrorDialogAction implements UrlHandler {

    @Override
    public void open(final FragmentActivity activity, Fragment fragment, WebView webView, String url) throws Exception {
        UiStylesKt.showAlertDialogWithCancel(activity, null,
                activity.getString(StringResources.err_dialog_msg),
                activity.getString(StringResources.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // This runs from the button's click, so the restart waits until the user
                        // has seen the message.
                        Navigator.restartMainActivity(activity);
                    }
                }, null, null, false, null);

    }

}
