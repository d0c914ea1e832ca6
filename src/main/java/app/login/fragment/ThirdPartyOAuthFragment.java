/*
 * Web page for a third-party OAuth sign-in that watches each URL load for the success redirect
 * carrying an access token. When a non-empty token is found, it is stored as LoginMainManager's
 * pendingToken. The hosting activity then finishes, and a sticky ThirdPartyLoginEvent is posted so
 * a subscriber registering later still receives it. The fragment also hides the bottom navigation,
 * registers back-press handling with a WebViewContentActivity host, and reports itself enabled
 * while the success page is loaded.
 */
package app.login.fragment;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.torlanix.module.login.models.ThirdPartyLoginEvent;
import com.torlanix.web.WebViewContentActivity;

import app.core.BottomNavHelper;
import app.login.state.LoginMainManager;
import de.greenrobot.event.EventBus;
import app.web.WebFragment;

public class ThirdPartyOAuthFragment extends WebFragment {

    @Override
    public WebViewClient createWebViewClient() {
        return new OAuthWebViewClient();
    }

    private class OAuthWebViewClient extends CustomWebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both the success path and an access_token parameter must be present. The URL is
            // passed on to the base client afterwards whatever the outcome.
            if (url.contains("/v2/Login/ThirdpartyOAuthSuccess") && url.contains("access_token")) {
                String token = getAccessToken(url);
                if (!token.isEmpty()) {
                    // The token is stored before the event is posted, so whoever handles the event
                    // can read it.
                    LoginMainManager.getInstance().pendingToken = token;
                    getActivity().finish();
                    EventBus.getDefault().postSticky(new ThirdPartyLoginEvent());
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        // Returns the access_token value from the redirect URL, or "" when absent or malformed
        private String getAccessToken(String url) {
            String token = "";
            // Splits on "&" only. For ".../ThirdpartyOAuthSuccess?access_token=abc&x=1", the first
            // piece is "...?access_token=abc"; splitting it on "=" gives two parts, so the token
            // is "abc".
            String[] parameter = url.split("&");
            if (parameter.length > 0) {
                for (String s : parameter) {
                    if (s.contains("access_token")) {
                        // Only an exact name=value pair counts. A value holding its own "=" splits
                        // into more than two parts and yields "", and the loop stops at the first
                        // piece mentioning access_token either way.
                        String[] t = s.split("=");
                        if (t.length == 2) {
                            token = t[1];
                        }
                        break;
                    }
                }
            }
            return token;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BottomNavHelper.INSTANCE.updateBottomNav(getActivity(), false);
        // Back-press registration happens only when the host is a WebViewContentActivity.
        if (getActivity() instanceof WebViewContentActivity) {
            ((WebViewContentActivity) getActivity()).registerBackPress();
        }
    }

    @Override
    public boolean isEnabled() {
        // While the success URL is loaded, this returns true regardless of the base rule;
        // otherwise the base decides.
        if (getWebView() != null && getWebView().getUrl() != null && getWebView().getUrl().contains("/v2/Login/ThirdpartyOAuthSuccess")) {
            return true;
        }
        return super.isEnabled();
    }
}
