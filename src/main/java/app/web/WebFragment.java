/*
 * Shows either a remote page or inline HTML in a WebView and routes the page's navigation through
 * the app. onCreate reads the url, HTML and title flag from the arguments and sets the header
 * cookies; onCreateView configures the WebView and installs the two client classes; onResume
 * performs the one initial load, guarded by firstLoad, which survives recreation through the
 * saved-instance bundle. The web client sends each link through a UrlRouter, toggles the "Android"
 * JavaScript bridge per URL and logs screens for app-domain order pages, while the chrome client
 * manages fullscreen custom views and the action bar title. Back presses and refresh use the
 * WebView's own history and reload.
 */
package app.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import app.core.StringResources;
import app.core.ViewIds;
import app.analytics2.GaEventTracker;
import app.cms.config.AppConfig;
import app.display.AdultCensor;
import app.ui.fragment.BaseFragment2;
import app.util.FeatureToggle;
import app.util.Logger;
import app.ui.net.AdIdProvider;
import app.ui.radio.Navigator;
import e.a.n4.webview.LoadUrlAction;
import e.a.n4.webview.UrlRouter;

import com.torlanix.R;

import promotion.discount.list.Refreshable;

import util.StringUtils;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Fragment that shows a web page or HTML content in a WebView.
 */
public class WebFragment extends BaseFragment2 implements FeatureToggle, Refreshable {

    // WebView Parameters
    public WebView webView;

    /**
     * The fullscreen view handed over by onShowCustomView; null whenever no custom view is
     * showing, which is how a second request is detected.
     */
    public View customView;
    /**
     * Callback for the current custom view, told when that view is hidden by onHideCustomView or
     * onStop.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Holds the custom view; it is visible only while the WebView is hidden.
     */
    public FrameLayout customViewContainer;

    public ProgressBar progressBar;
    public ImageView blurImageView;

    //flag: onResume will reload only first time
    public boolean firstLoad = true;

    // WebView Parameters
    public String htmlContent;
    /**
     * Set from the arguments in onCreate; loadUrlOrHtml may replace it with the same url plus a
     * shopId parameter.
     */
    public String url;
    public String pageTitle;
    /**
     * Passed as the router keyword on every link the web client intercepts.
     */
    public String shareUrl;
    /**
     * True from onCreateView until onDestroyView, the window in which getWebView hands out the
     * WebView.
     */
    public boolean webViewReady;
    /**
     * Defaults to true and can be switched off by the ismodifytitle argument; when false, page
     * titles never reach the action bar.
     */
    public boolean modifyTitle = true;
    /**
     * Passed to the router as lineAppEnabled for every intercepted link.
     */
    public boolean showShareButton = true;

    /**
     * Shows fullscreen content over the page and keeps the action bar title in step with the
     * loaded page.
     */
    public class CustomChromeClient extends WebChromeClient {

        CustomChromeClient() {
            super();
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Only one custom view is kept at a time: a second request is declined at once through
            // its own callback and nothing changes on screen.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            customViewContainer.addView(view);
            customView = view;
            customViewCallback = callback;
            // The WebView is hidden and the container raised so the custom view covers the whole
            // fragment area.
            webView.setVisibility(View.GONE);
            customViewContainer.setVisibility(View.VISIBLE);
            customViewContainer.bringToFront();
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (customView != null) {
                customView.setVisibility(View.GONE);
                customViewContainer.removeView(customView);
                customView = null;
            }
            customViewContainer.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
            }
        }

        /**
         * Left empty: the progress bar changes only through showProgress and hideProgress.
         */
        @Override
        public void onProgressChanged(WebView view, int progress) {
        }

        /**
         * Chooses the title in order: a url containing one of the three listed hosts gets the
         * select_family string; otherwise a url whose scheme-specific part contains one of the two
         * listed host/path pairs gets the select_seven string; anything else uses pageTitle when
         * set, falling back to the page's own title. Both host checks are case-insensitive, and a
         * null url skips them.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            String curUrl = view.getUrl();
            if (modifyTitle){
                boolean containsFME = curUrl != null && (curUrl.toLowerCase().contains("mfme.map.com")
                        || curUrl.toLowerCase().contains("fmetest2.map.com.tw")
                        || curUrl.toLowerCase().contains("ecmfme.map.com.tw"));
                if(containsFME){
                    setActionBarTitle(getString(StringResources.shopping_cart_select_family));
                } else {
                    boolean containsSeven = false;
		    if (curUrl != null) {
			String curScheme = Uri.parse(curUrl).getSchemeSpecificPart().toLowerCase();
		        containsSeven = curScheme.contains("emap.shopping7.com.tw/emap") || curScheme.contains("emap.pcsc.com.tw/mobilemap");
		    }
                    if(containsSeven){
                        setActionBarTitle(getString(StringResources.shopping_cart_select_seven));
                    } else {
                        setActionBarTitle(pageTitle!=null ? pageTitle : title);
                    }
                }                
            }
        }
    }

    /**
     * When urlText contains delText, hasShareText becomes true and text is urlText with every
     * occurrence of delText removed; a null urlText or no match leaves false and "". For example
     * "abcXYZ" with "XYZ" gives "abc".
     */
    public static class ShareTextParser{
        public boolean hasShareText = false;
        public String text = "";

        public ShareTextParser(String urlText, String delText) {
            if(urlText != null && urlText.indexOf(delText) >= 0){
                hasShareText = true;
                text = urlText.replace(delText, "");
            }
        }
    }

    /**
     * Handed to each router as its config; the flag turns true once a page whose url contains the
     * forget-password address finishes loading, and nothing in this class resets it.
     */
    public static class LoginPageState {
        public boolean forgetPasswordVisited = false;
    }

    public class CustomWebViewClient extends WebViewClient {

        /**
         * One state per client instance, so the flag lasts as long as the WebView keeps this
         * client.
         */
        public LoginPageState loginPageState = new LoginPageState();

        /**
         * Builds a fresh router for each link. Returns false, letting the WebView load the url
         * itself, when no handler matches a non-app url or when the handler throws; in both cases
         * the bridge is first set to match the url. App-domain urls always get layout=app and,
         * with no matching handler, a LoadUrlAction, and the method then returns true.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            UrlRouter urlRouter = new UrlRouter();
            urlRouter.keyword = shareUrl;
            urlRouter.config = loginPageState;
            urlRouter.shareContent = new ShareTextParser(url, getActivity().getString(StringResources.line_share_content));
            urlRouter.lineAppEnabled = showShareButton;

            UrlHandler urlHandler = urlRouter.route(getActivity(), url);
            boolean isAppUrl = UrlUtilsKt.isAppDomainUrl(url);
            if (urlHandler == null && !isAppUrl) {
                exposeBridgeTo(view, url);
                return false;
            } else {
                if (isAppUrl) {
                    // The rewritten url, not the original, is what the handler receives below.
                    url = UrlUtilsKt.appendQueryParamIfAbsent(url, "layout", "app");
                }
                if (urlHandler == null) {
                    urlHandler = new LoadUrlAction(url);
                }
                try {
                    urlHandler.open(getActivity(), WebFragment.this, view, url);
                } catch (Exception e) {
                    exposeBridgeTo(view, url);
                    return false;
                }
                return true;
            }
        }

        /**
         * Matches the forget-password address anywhere in the url, so query strings after it still
         * count.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            final String forgetPasswordUrl = "https://shop.example/login/ForgetPwd?";
            if (url.indexOf(forgetPasswordUrl) >= 0) {
                loginPageState.forgetPasswordVisited = true;
            }
        }

        /**
         * Runs for every page start, redirects included, so the bridge is set for each url before
         * any analytics. Only app-domain urls are logged; paths are compared in lower case on both
         * sides and the first match wins. /Shop/Introduce is logged only when its t parameter
         * equals "2".
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Fragment fragment = WebFragment.this;

            boolean isAppDomainUrl = UrlUtilsKt.isAppDomainUrl(url);
            exposeBridgeTo(view, url);

            if (!isAppDomainUrl)
                return;

            if (url.toLowerCase().contains("/V2/TradesOrder/TradesOrderList".toLowerCase())) {
                GaEventTracker.trackScreen(fragment.getString(StringResources.ga_tradesorderlist));
                GaEventTracker.logViewScreen(fragment.getString(StringResources.fa_trades_order_list), null, null, false);
            } else if (url.toLowerCase().contains("/V2/TradesOrder/TradesOrderDetail".toLowerCase())) {
                GaEventTracker.trackScreen(fragment.getString(StringResources.ga_tradesorderdetail));
                GaEventTracker.logViewScreen(fragment.getString(StringResources.fa_trades_order_detail), null, null, false);
            } else if (url.toLowerCase().contains("/V2/CancelGoodsRequest/list".toLowerCase())) {
                GaEventTracker.trackScreen(fragment.getString(StringResources.ga_cancelgoodsrequest));
                GaEventTracker.logViewScreen(fragment.getString(StringResources.fa_cancel_goods_request), null, null, false);
            } else if (url.toLowerCase().contains("/V2/ReturnGoodsRequest/list".toLowerCase())) {
                GaEventTracker.trackScreen(fragment.getString(StringResources.ga_returngoodsrequest));
                GaEventTracker.logViewScreen(fragment.getString(StringResources.fa_return_goods_request), null, null, false);
            } else if (url.toLowerCase().contains("/V2/ChangeGoodsRequest/list".toLowerCase())) {
                GaEventTracker.trackScreen(fragment.getString(StringResources.ga_changegoodsrequest));
                GaEventTracker.logViewScreen(fragment.getString(StringResources.fa_change_goods_request), null, null, false);
            } else if (url.toLowerCase().contains("/Shop/Introduce".toLowerCase())) {
                Uri uri = Uri.parse(url);
                String type = uri.getQueryParameter("t");
                if ("2".equals(type)) {
                    GaEventTracker.trackScreen(fragment.getString(StringResources.ga_returngoodsinfo));
                    GaEventTracker.logViewScreen(fragment.getString(StringResources.fa_return_change_goods_detail), null, null, false);
                }
            }

        }

        /**
         * The app config decides: when it says to ignore SSL errors the load proceeds, otherwise
         * the base WebViewClient handling applies, which cancels the load.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            boolean allowSSLError = AppConfig.ApiSettings.shouldIgnoreSslError();
            if (allowSSLError) {
                handler.proceed();
            } else {
                super.onReceivedSslError(view, handler, error);
            }
        }
    }

    /**
     * Factory that onCreateView calls once; a subclass can return its own client here.
     */
    public WebViewClient createWebViewClient() {
        return new CustomWebViewClient();
    }

    /**
     * Loads the url, adding the shop id to app urls, or the HTML content when no url is set.
     */
    public void loadUrlOrHtml() {
        // A null or empty url loads htmlContent with no base url; the literal "http:/" loads
        // nothing in either url branch.
        if (TextUtils.isEmpty(url)) {
            webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
        } else {
            if (UrlUtilsKt.isAppDomainUrl(url)) {
                if (!"http:/".equals(url)) {
                    String myUrl = url;
                    Uri uri = Uri.parse(myUrl);
                    boolean isShopId = false;
                    for (String name : uri.getQueryParameterNames()) {
                        if (name.toLowerCase().equals("shopId".toLowerCase())) {
                            isShopId = true;
                            break;
                        }
                    }
                    if (!isShopId) {
                        Uri.Builder uriBuilder = uri.buildUpon().appendQueryParameter("shopId", String.valueOf(AppConfig.ApiSettings.getShopId()));
                        Uri format = uriBuilder.build();
                        try {
                            URL myUrlWithShopId = new URL(format.toString());
                            myUrl = myUrlWithShopId.toString();
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                    }
                    url = myUrl;
                    loadUrlWithLayout(url);
                }
            } else if (url.startsWith("http://line")) {
                Context activity = getActivity();
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                getActivity().finish();
            } else if (!"http:/".equals(url)) {
                loadUrlWithLayout(url);
            }
        }
    }

    /**
     * App-domain urls get layout=app when missing, and the bridge is set for the final url before
     * loadUrl so the page never starts with a stale bridge state.
     */
    public final void loadUrlWithLayout(String url) {
        if (UrlUtilsKt.isAppDomainUrl(url)) {
            url = UrlUtilsKt.appendQueryParamIfAbsent(url, "layout", "app");
        }
        exposeBridgeTo(webView, url);
        webView.loadUrl(url);
    }

    /**
     * Gives the page the app's bridge only on the shop's own pages; any other page loses it.
     */
    private void exposeBridgeTo(WebView view, String url) {
        if (UrlUtilsKt.isAppDomainUrl(url)) {
            // Each call creates a new bridge bound to the given WebView.
            view.addJavascriptInterface(new WebAppBridge(view), "Android");
        } else {
            view.removeJavascriptInterface("Android");
        }
    }

    /**
     * Both progress methods post to the UI thread, so they can be called from any thread, and do
     * nothing once the fragment is detached.
     */
    public void hideProgress() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> progressBar.setVisibility(View.GONE));
        }
    }

    public void showProgress() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> progressBar.setVisibility(View.VISIBLE));
        }
    }

    /**
     * Returns null before onCreateView and after onDestroyView, so callers must check it.
     */
    public WebView getWebView() {
        return (webViewReady) ? webView : null;
    }

    /**
     * Restores firstLoad saved by onSaveInstanceState, keeping a recreated fragment from loading
     * again when it had already loaded.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null)
            firstLoad = savedInstanceState.getBoolean("com.torlanix.saveinstance.isfirstload");
    }

    /**
     * Sets isDisplayHeader=false cookies on both configured cookie domains before any page loads,
     * then reads the HTML, url and title flag from the arguments. The url is also logged to the
     * crash logger, which needs the fragment to be attached to an activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Navigator.setCookies(AdIdProvider.getDefaultCookieDomain(), "isDisplayHeader", "false", AppConfig.ApiSettings.getCookieDomain(), "/", getContext());
        Navigator.setCookies(AdIdProvider.getSecondaryCookieDomain(), "isDisplayHeader", "false", AppConfig.ApiSettings.getCookieDomainSecondary(), "/", getContext());
        Bundle b = getArguments();
        if (b != null) {
            if (b.containsKey("com.torlanix.extra.html")) {
                htmlContent = b.getString("com.torlanix.extra.html");
            }
            if (b.containsKey("com.torlanix.extra.url")) {
                url = b.getString("com.torlanix.extra.url");
                Logger.getCrashLogger().logUrl(url, getActivity().getPackageName());
            }

            if (b.containsKey("com.torlanix.extra.loadHomeBtn")) {
                b.getBoolean("com.torlanix.extra.loadHomeBtn");
            }

            if (b.containsKey("com.torlanix.extra.ismodifytitle")) {
                modifyTitle = b.getBoolean("com.torlanix.extra.ismodifytitle");
            }

        }
    }

    /**
     * Inflates the layout, configures the WebView (zoom off, JavaScript and DOM storage on, wide
     * viewport, mixed content never allowed) and installs the clients. The bridge is added here
     * for every page; exposeBridgeTo later keeps or removes it per url.
     */
    @Override
    @SuppressLint({"SetJavaScriptEnabled", "HandlerLeak"})
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.webview_with_control, container, false);

        customViewContainer = (FrameLayout) view.findViewById(ViewIds.framelayout);
        progressBar = (ProgressBar) view.findViewById(ViewIds.progressbar);
        blurImageView = (ImageView) view.findViewById(ViewIds.webview_blur_iv);

        webView = (WebView) view.findViewById(ViewIds.webview_wv);
        webViewReady = true;
        webView.requestFocus(View.FOCUS_DOWN);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.addJavascriptInterface(new WebAppBridge(webView), "Android");

        webView.setWebViewClient(createWebViewClient());
        webView.setWebChromeClient(new CustomChromeClient());

        StringUtils.setupWebView(webView);

        return view;
    }

    /**
     * Destroys and drops the WebView, so methods that check for null, such as refresh and
     * isEnabled, stop acting afterwards.
     */
    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Resetting firstLoad makes the next view created for this fragment load its content again in
     * onResume.
     */
    @Override
    public void onDestroyView() {
        webViewReady = false;
        firstLoad = true;
        super.onDestroyView();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    /**
     * The WebView is resumed before the base class. While the censor is active the blur image
     * replaces the WebView and the first load is put off until a resume without censor.
     */
    @Override
    public void onResume() {
        webView.onResume();
        super.onResume();
        if (AdultCensor.instance.shouldShowCensor()) {
            blurImageView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            blurImageView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            if (firstLoad) {
                firstLoad = false;
                loadUrlOrHtml();
            }
        }
    }


    /**
     * Writes the WebView's history and firstLoad into the same bundle; onViewStateRestored and
     * onActivityCreated read them back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        webView.saveState(outState);

        if (outState != null)
            outState.putBoolean("com.torlanix.saveinstance.isfirstload", firstLoad);
    }

    /**
     * Tells the custom view's callback it is hidden and drops the reference, so the next
     * onShowCustomView is accepted.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (customView != null) {
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
            }
            customView = null;
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        webView.restoreState(savedInstanceState);
    }

    /**
     * Serves as a back-press hook: when the WebView has history it goes back and returns true,
     * otherwise false leaves the press to the caller.
     */
    @Override
    public boolean isEnabled() {
        if ((webView != null && webView.canGoBack())) {
            webView.goBack();
            return true;
        }else {
            return false;
        }
    }

    /**
     * Reloads the current page, or does nothing once onDestroy has cleared the WebView.
     */
    @Override
    public void refresh() {
        if (webView != null) {
            webView.reload();
        }
    }

}
