/*
 * Shows HTML content passed in the intent extras inside a zoomable `ProductPlusWebView`, under a
 * themed toolbar when one exists. Zoom-in and zoom-out buttons sit in a layout that a fade handler
 * controls, and the same handler is given to the web view. The activity forwards its pause and
 * resume to the web view, tracks the screen on each start and destroys the web view in
 * `onDestroy`.
 */
package com.torlanix.module.shoppingcart.ui;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.torlanix.product.productplus.ProductPlusWebView;

import app.core.BottomNavHelper;
import app.core.StringResources;
import app.core.ViewIds;
import app.retail.status.BaseActivity;
import app.theme.ThemeColorManager;
import app.theme.ThemeColorResources;
import app.theme.UiStylesKt;
import app.core.module.shoppingcart.ui.ProductPlusWebViewClient;
import app.core.module.shoppingcart.ui.WebBackNavigationListener;
import app.core.module.shoppingcart.ui.WebViewFocusChangeListener;
import app.core.module.shoppingcart.ui.ZoomInClickListener;
import app.core.module.shoppingcart.ui.ZoomOutClickListener;
import e.a.m3.productplus.web.TorlanixWebActivity;
import app.analytics.AnalyticsFacade;
import com.torlanix.R;
import util.StringUtils;

public class ShoppingCartProductPlusWebActivity extends BaseActivity {

    /**
     * Zoom handler
     */
    public TorlanixWebActivity.FadeHandler zoomHandler = new TorlanixWebActivity.FadeHandler();

    /**
     * Becomes null after `onDestroy` tears it down.
     */
    public ProductPlusWebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_plus_web_activity);

        Toolbar toolbar = findTypedView(ViewIds.activity_main_toolbar);
        // If the layout has no toolbar, no title, colors or back listener are set.
        if (null != toolbar) {
            setSupportActionBar(toolbar);
            setActionBarTitle(getString(StringResources.product_plus_web_actionbar_title));

            // The main theme color fills the toolbar background, and the sub theme color colors
            // the title.
            int mainThemeColor = ThemeColorManager.getInstance().getMainThemeColorWithDefault(ThemeColorResources.getNaviBgColor(), R.color.default_main_theme_color);
            int subThemeColor = ThemeColorManager.getInstance().getSubThemeColor(ThemeColorResources.getNaviBgColor(), R.color.default_sub_theme_color);
            toolbar.setBackgroundColor(mainThemeColor);
            toolbar.setTitleTextColor(subThemeColor);
            setBackListener(new WebBackNavigationListener(this));
        }

        Bundle bundle = getIntent().getExtras();
        // Falls back to an empty bundle so the lookup below cannot fail on null. The content is
        // then null.
        if (bundle == null) {
            bundle = new Bundle();
        }
        String content = bundle.getString("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartWebArgumentProvider.content");

        // init Zoom Handler
        LinearLayout zoom = findViewById(ViewIds.id_linear_scale);
        // The handler needs this layout before the web view can use it to show or fade the zoom
        // buttons.
        zoomHandler.layout = zoom;

        ImageButton zoom_in = findViewById(ViewIds.id_imgbtn_scale_zoomin);
        // Both buttons are tinted with the side-member background color through their layer
        // drawables.
        UiStylesKt.setLayerColor(zoom_in, ViewIds.bg_btn_salepage_zoomin, ThemeColorResources.getSideMemberBgColor());
        zoom_in.setOnClickListener(new ZoomInClickListener(this));

        ImageButton zoom_out = findViewById(ViewIds.id_imgbtn_scale_zoomout);
        UiStylesKt.setLayerColor(zoom_out, ViewIds.bg_btn_salepage_zoomout, ThemeColorResources.getSideMemberBgColor());
        zoom_out.setOnClickListener(new ZoomOutClickListener(this));

        // init WebView
        webView = findViewById(ViewIds.id_web_content);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setSupportZoom(true);
        // Built-in pinch zoom stays on while the platform's on-screen zoom buttons are hidden. The
        // custom buttons above take their place.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        webView.setOnFocusChangeListener(new WebViewFocusChangeListener(this));
        webView.setWebViewClient(new ProductPlusWebViewClient(this));
        webView.getSettings().setUseWideViewPort(true);
        // With a null base URL the page loads as about:blank, so relative links inside the content
        // have no site to resolve against.
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        // The handler is attached after the load call, so both zoom setups are in place by the end
        // of `onCreate`.
        webView.setMyHandler(zoomHandler);
        StringUtils.setupWebView(webView);
        BottomNavHelper.INSTANCE.updateBottomNav(this, true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sends the analytics screen name every time the activity becomes visible, including
        // returns from the background.
        AnalyticsFacade.getInstance().trackScreen(getString(StringResources.product_plus_ga_screen_html));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the web view's work together with the activity.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where the view was never found. Nulling the field
        // afterwards drops the reference to the destroyed view.
        if (webView != null) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

}
