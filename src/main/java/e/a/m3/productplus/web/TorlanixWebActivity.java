/*
 * Displays an HTML snippet from the intent extras in a zoomable web view, with a themed toolbar,
 * two zoom buttons and a blur cover for censored content. onCreate wires the toolbar, buttons and
 * web view settings and clients, loads the HTML, then gives fadeHandler to the web view;
 * FadeHandler fades the button container and FadeAnimatorListener restores it. onResume picks
 * between blur image and web view, and onDestroy destroys and nulls the web view.
 */
package e.a.m3.productplus.web;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.torlanix.R;
import app.core.ViewIds;
import app.retail.status.BaseActivity;
import app.display.AdultCensor;
import app.theme.ThemeColorManager;
import app.theme.ThemeColorResources;
import app.theme.UiStylesKt;
import app.ui.radio.AppLogger;
import com.torlanix.product.productplus.ProductPlusWebView;
import util.StringUtils;

public abstract class TorlanixWebActivity extends BaseActivity implements ProductPlusWebView.OnGestureListener {

    public ProductPlusWebView webView;
    public ImageView blurImageView;
    public FadeHandler fadeHandler = new FadeHandler();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.product_plus_web_activity);

        final Toolbar toolbar = findTypedView(ViewIds.activity_main_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            setupToolbar();

            final int mainThemeColor = ThemeColorManager.getInstance().getMainThemeColorWithDefault(
                    ThemeColorResources.getNaviBgColor(),
                    R.color.default_main_theme_color
            );
            final int subThemeColor = ThemeColorManager.getInstance().getSubThemeColor(
                    ThemeColorResources.getNaviBgColor(),
                    R.color.default_sub_theme_color
            );

            toolbar.setBackgroundColor(mainThemeColor);
            toolbar.setTitleTextColor(subThemeColor);
        }

        // The intent must carry extras; with none, getExtras() returns null and onCreate throws.
        String data = getIntent().getExtras().getString("com.torlanix.product.productplus.webviewContent");

        LinearLayout fadeOutBtn = (LinearLayout) findViewById(ViewIds.id_linear_scale);
        // The layout is assigned before the handler is given to the web view below, since
        // handleMessage animates it.
        fadeHandler.layout = fadeOutBtn;

        ImageButton zoomInBtn = (ImageButton) findViewById(ViewIds.id_imgbtn_scale_zoomin);
        UiStylesKt.setLayerColor(zoomInBtn, ViewIds.bg_btn_salepage_zoomin, ThemeColorResources.getSideMemberBgColor());
        zoomInBtn.setOnClickListener(new ZoomInClickListener(this));

        ImageButton zoomOutBtn = (ImageButton) findViewById(ViewIds.id_imgbtn_scale_zoomout);
        UiStylesKt.setLayerColor(zoomOutBtn, ViewIds.bg_btn_salepage_zoomout, ThemeColorResources.getSideMemberBgColor());
        zoomOutBtn.setOnClickListener(new ZoomOutClickListener(this));

        blurImageView = (ImageView) findViewById(ViewIds.product_plus_web_activity_blur_iv);
        webView = (ProductPlusWebView) findViewById(ViewIds.id_web_content);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        // Pinch zoom stays on while the built-in on-screen controls are hidden; the two buttons
        // above zoom instead.
        webView.getSettings().setBuiltInZoomControls(true);

        webView.setWebChromeClient(new WebChromeClient());//取得網頁端的交談視窗, e.g. alert;
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webView.setOnFocusChangeListener(new FocusChangeListener(this));

        webView.setWebViewClient(new ProductPlusWebViewClient(this));

        webView.getSettings().setUseWideViewPort(true);
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);

        webView.setMyHandler(fadeHandler);

        webView.setOnGestureListener(this);

        StringUtils.setupWebView(webView);
    }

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

    @Override
    public void onPause() {
        super.onPause();
        // WebView.onPause pauses the view's extra processing while the activity is hidden;
        // onResume below undoes it.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, so a change in the censor state takes effect when the user
        // returns; the blur image replaces the web view entirely.
        if (AdultCensor.instance.shouldShowCensor()) {
            blurImageView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            blurImageView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
        // The web view resumes even while hidden by the censor.
        webView.onResume();
    }

    /**
     * Called from onCreate only when the layout has a toolbar, after it is set as the support
     * action bar, so implementations can use getSupportActionBar.
     */
    public abstract void setupToolbar();

    /**
     * Fades the zoom buttons out (what 0, after a delay) or back in (what 1).
     */
    public static class FadeHandler extends Handler {

        /**
         * Must be set before any message arrives; onCreate assigns the zoom-button container.
         */
        public LinearLayout layout;
        public ObjectAnimator animator;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only what 0 and 1 are handled; any other value does nothing.
            switch (msg.what) {
                case 0:
                    // Cancelling calls the old listener's onAnimationCancel, which sets alpha back
                    // to 1, so each fade-out restarts from opaque.
                    if (animator != null) animator.cancel();
                    animator = ObjectAnimator.ofFloat(layout, "alpha", 1f, 0f);
                    animator.addListener(new FadeAnimatorListener(this));
                    // Worked timing: a what-0 message at 0 ms leaves the buttons opaque until 3000
                    // ms and transparent at 3300 ms; another what-0 at 2000 ms restarts this,
                    // ending at 5300 ms.
                    animator.setStartDelay(3000L);
                    animator.setDuration(300L);
                    animator.start();
                    AppLogger.error("---> webview fadeOut");
                    break;
                case 1:
                    if (animator != null) animator.cancel();
                    // Alpha is forced to 0 after the cancel reset it to 1, so the fade-in always
                    // starts from transparent.
                    layout.setAlpha(0);
                    AppLogger.error("---> webview fadeIn");
                    animator = ObjectAnimator.ofFloat(layout, "alpha", 0f, 1f);
                    animator.addListener(new FadeAnimatorListener(this));
                    animator.setDuration(300L);
                    animator.start();
                    break;
            }
        }
    }
}
