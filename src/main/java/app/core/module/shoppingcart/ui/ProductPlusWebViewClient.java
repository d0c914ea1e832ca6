package app.core.module.shoppingcart.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torlanix.module.shoppingcart.ui.ShoppingCartProductPlusWebActivity;

import app.action.url.DeepLinkRouter;
import app.bridge.action.ContextAction;
import app.theme.UiStylesKt;
import app.ui.radio.Navigator;
import util.StringUtils;

/**
 * The cart's product description page: a link of the description opens the app's screen for it
 * when the router knows the address, else the browser or the app's web page.
 */
public class ProductPlusWebViewClient extends WebViewClient {

    public final ShoppingCartProductPlusWebActivity activity;

    public ProductPlusWebViewClient(ShoppingCartProductPlusWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Object router = UiStylesKt.getActivityComponent(activity);
        if (router instanceof DeepLinkRouter) {
            ContextAction action = ((DeepLinkRouter) router).resolveUrl(url);
            if (action != null) {
                action.run(activity);
            } else if (Navigator.isRefUrl(url, false)) {
                StringUtils.openUrl(activity, url);
            } else {
                Navigator.openURL(activity, url, false);
            }
        }
        return true;
    }
}
