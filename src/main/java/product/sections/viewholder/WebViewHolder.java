/*
 * Hosts a product web view section. The constructor configures a ProductWebView once for HTML
 * display and routes all its touches through a GestureDetector, so a confirmed single tap becomes
 * a click on the row's root view. bind only switches between the web view and a blur image
 * according to AdultCensor. bindWebView loads HTML when it is given non-null text.
 */
package product.sections.viewholder;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.torlanix.product.productplus.viewholders.ProductWebView;

import app.core.ViewIds;
import app.display.AdultCensor;
import app.core.common.ui.adapter.BaseViewHolder;
import product.sections.model.WebViewModel;
import util.StringUtils;

import java.lang.ref.WeakReference;

public class WebViewHolder extends BaseViewHolder {

    public ProductWebView webView;
    public ImageView blurImage;
    /**
     * Built in the constructor and fed every touch on the web view, so it keeps the tap-detection
     * state across events.
     */
    public GestureDetector gestureDetector;

    public WebViewHolder(View itemView) {
        super(itemView);

        // Add elevation
        ViewCompat.setElevation(itemView, 1.0F);

        // Init
        webView = (ProductWebView)itemView.findViewById(ViewIds.viewholder_product_webview);
        // Shown in place of the web view while censoring is on.
        blurImage = (ImageView) itemView.findViewById(ViewIds.viewholder_product_blur_iv);

        // Set a WebViewTapListener that will be the secret of handling two different
        // types of view when one is child of the other and both have clickable status
        gestureDetector = new GestureDetector(itemView.getContext(), new WebViewTapListener(itemView));
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //Regardless of what worked or not: always return true
                gestureDetector.onTouchEvent(event);
                // Returning true consumes each event, so the web view itself gets no scroll or
                // tap; only taps recognised by the detector have any effect.
                return true;
            }
        });

        // Enable JavaScript Usage
        webView.getSettings().setJavaScriptEnabled(true);

        // 自動加載圖片
        webView.getSettings().setLoadsImagesAutomatically(true);

        //關閉WebView中缩放按钮
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDisplayZoomControls(false);
        // Combined with the two lines above: zoom support is off, built-in zoom handling is on,
        // and on-screen zoom buttons are hidden.
        webView.getSettings().setBuiltInZoomControls(true);

        // Uses cached resources whenever they exist, even expired ones, and goes to the network
        // only on a cache miss.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // The empty onRequestFocus override ignores the page's requests for focus.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onRequestFocus(WebView view) {

            }
        });

        // Together with the wide viewport below, the page is zoomed out so its full width fits on
        // screen.
        webView.getSettings().setLoadWithOverviewMode(true);

        // 調整webview的屬性，使圖片適配Android的螢幕
        webView.getSettings().setUseWideViewPort(true);

        // 允許瀏覽器加載http與https混合的內容
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Runs after every setting above, so any setting it changes takes precedence.
        StringUtils.setupWebView(webView);
    }

    @Override
    public void bind(Object item, int position) {
        // The model's html is not loaded by bind; only the censor-based visibility is refreshed.
        WebViewModel webViewModel = (WebViewModel)item;

        // Image Blur
        updateVisibility();
    }

    /**
     * Loads the product's HTML into the web view; null loads nothing.
     */
    public void bindWebView(String html) {
        if (html != null) {
            // With no base URL given, relative links in the HTML do not resolve against any site.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    /**
     * Exactly one of the two views is shown: the blur image while censoring is on, the web view
     * otherwise. GONE also frees the hidden view's space.
     */
    public void updateVisibility() {
        if (AdultCensor.instance.shouldShowCensor()) {
            blurImage.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            blurImage.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static and holding only a weak reference, so the detector does not by itself keep the row
     * view alive.
     */
    public static class WebViewTapListener extends GestureDetector.SimpleOnGestureListener {

        public WeakReference<View> viewRef;

        public WebViewTapListener(View itemView) {
            viewRef = new WeakReference<>(itemView);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Double Check: Trying to click on the parent view
            if (viewRef != null && viewRef.get() != null) {
                // Clicks the row's root view so its click listener runs, even though the web
                // view's touch listener consumes the touch.
                viewRef.get().performClick();
            }
            return true;
        }
    }
}
