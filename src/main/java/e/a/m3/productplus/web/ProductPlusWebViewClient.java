/*
 * Handles each link the product web view tries to open: the deep-link router gets it first, then
 * Navigator or StringUtils open it.
 */
package e.a.m3.productplus.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.bridge.Result;
import app.bridge.action.ContextAction;
import app.theme.UiStylesKt;
import app.action.url.DeepLinkRouter;
import app.ui.radio.AppLogger;
import util.StringUtils;
import app.ui.radio.Navigator;

public class ProductPlusWebViewClient extends WebViewClient {

    public final TorlanixWebActivity activity;

    public ProductPlusWebViewClient(TorlanixWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            final TorlanixWebActivity activity = this.activity;
            // The activity component is cast to DeepLinkRouter; when it is null the link is
            // consumed with no action.
            final Result router = UiStylesKt.getActivityComponent(activity);

            if (router != null) {
                final ContextAction action = ((DeepLinkRouter) router).resolveUrl(url);

                if (action != null) {
                    action.run(activity);
                } else {
                    if (Navigator.isRefUrl(url, false)) {
                        StringUtils.openUrl(activity, url);
                    } else {
                        Navigator.openURL(activity, url, false);
                    }
                }
            }
            // true tells WebView the app handled the URL, so it does not load it.
            return true;
        } catch (Exception e) {
            AppLogger.error(e.getMessage());
            // On any exception, including a failed cast, the message is logged and false lets the
            // web view load the URL.
            return false;
        }
    }
}
