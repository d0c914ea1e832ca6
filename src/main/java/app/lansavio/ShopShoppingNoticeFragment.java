/*
 * Shows the shopping notice HTML through WebFragment and routes link taps inside it. onCreate
 * copies the HTML from this fragment's own key into "com.torlanix.extra.html" and sets the page
 * title before the base onCreate runs. NoticeWebViewClient then decides where each tapped URL
 * goes.
 */
package app.lansavio;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import app.core.StringResources;
import app.bridge.Result;
import app.bridge.action.ContextAction;
import app.theme.UiStylesKt;
import app.ui.radio.AppLogger;
import util.StringUtils;
import app.ui.radio.Navigator;
import app.action.url.DeepLinkRouter;
import app.web.WebFragment;

public class ShopShoppingNoticeFragment extends WebFragment {
    public static final String BUNDLE_SHOPPING_INFO_NOTICE_HTML = "com.torlanix.lansavio.shopping.info.notice.html";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A missing value becomes an empty string.
        String html = getArguments().getString(BUNDLE_SHOPPING_INFO_NOTICE_HTML, "");
        // This must happen before super.onCreate, which the order here assumes reads the html key
        // and pageTitle.
        getArguments().putString("com.torlanix.extra.html", html);
        pageTitle = getString(StringResources.sidebar_intro);
        super.onCreate(savedInstanceState);
    }

    @Override
    public WebViewClient createWebViewClient() {
        return new NoticeWebViewClient();
    }

    public class NoticeWebViewClient extends CustomWebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                FragmentActivity activity = getActivity();
                Result activityComponent = UiStylesKt.getActivityComponent(activity);
                if (activityComponent != null) {
                    // The component is cast to DeepLinkRouter; a failed cast or any other
                    // exception is logged and false is returned, so the WebView loads the URL
                    // itself.
                    ContextAction contextAction = ((DeepLinkRouter) activityComponent).resolveUrl(url);
                    if (contextAction != null) {
                        contextAction.run(activity);
                    } else if (Navigator.isRefUrl(url, false)) {
                        StringUtils.openUrl(activity, url);
                    } else {
                        Navigator.openURL(activity, url, false);
                    }
                }
                return true;

            } catch (Exception e) {
                AppLogger.error(e.getMessage());
                return false;
            }
        }
    }
}
