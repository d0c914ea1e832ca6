/*
 * Abstract activity that loads an HTML string from its launching intent into a zoomable web view.
 * It adds a themed toolbar, a wallet entry in the bottom navigation and zoom in/out buttons. The
 * web view sends messages to ScaleHandler, which fades the zoom button panel in and out. On each
 * resume the blur state decides whether a blur image or the web view is shown. Subclasses provide
 * only the toolbar navigation, and it is set up after the toolbar becomes the action bar.
 * onDestroy tears down and releases the web view.
 */
package com.torlanix.product.productplus

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import app.IdRes2
import app.LayoutRes
import app.SidebarClickHandler
import app.WebViewStyler
import base.ColorRes
import blur.BlurStateHolder
import com.torlanix.activity.RetrofitActivity
import com.torlanix.views.NyBottomNavigationView
import theme.ThemeKeys
import theme.ThemeManager
import util.Logger
import wallet.ProductAdapterHolder
import web.FocusChangeListener
import web.ScaleWebViewClient
import web.ZoomInClickListener
import web.ZoomOutClickListener
import widget.ButtonBackgrounds

abstract class TorlanixWebActivity : RetrofitActivity(), ProductPlusWebView.GestureListener {

    /**
     * Nullable so that onDestroy can drop the reference. onPause and onResume use !! and expect it
     * to be set between onCreate and onDestroy.
     */
    private var webView: ProductPlusWebView? = null
    /**
     * Assigned in onCreate. onResume reads it and always runs after onCreate.
     */
    private lateinit var blurImageView: ImageView

    private val scaleHandler = ScaleHandler()
    private val walletLauncherHolder = ProductAdapterHolder(this)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.product_plus_web_activity)

        val walletLauncher = walletLauncherHolder.walletLauncher
        findViewById<NyBottomNavigationView>(IdRes2.bottom_navigation_view)?.apply {
            setOnWalletPageClickListener(SidebarClickHandler(walletLauncher, 0))
        }

        findViewById<Toolbar?>(IdRes2.activity_main_toolbar)?.apply {
            setSupportActionBar(this)
            // Called after setSupportActionBar, so a subclass can use the action bar that was just
            // installed.
            setupToolbarNavigation()

            val mainColor = ThemeManager.getInstance().getMainColor(
                ThemeKeys.getMainKey(), ColorRes.default_main_theme_color
            )
            val subColor = ThemeManager.getInstance().getSubColor(
                ThemeKeys.getMainKey(), ColorRes.default_sub_theme_color
            )
            setBackgroundColor(mainColor)
            setTitleTextColor(subColor)
        }

        // The intent must carry extras, or !! throws here. The extra must hold a string, or the !!
        // when the content is loaded throws.
        val webViewContent = intent.extras!!.getString("com.torlanix.product.productplus.webviewContent")

        // Set before the web view is given this handler. The fade-in branch dereferences
        // scaleLayout with !!, so it must be set before any message arrives.
        scaleHandler.scaleLayout = findViewById(IdRes2.id_linear_scale)
        findViewById<ImageButton>(IdRes2.id_imgbtn_scale_zoomin).apply {
            ButtonBackgrounds.setButtonBackground(this, IdRes2.bg_btn_salepage_zoomin, ThemeKeys.getButtonKey())
            setOnClickListener(ZoomInClickListener(this@TorlanixWebActivity))
        }
        findViewById<ImageButton>(IdRes2.id_imgbtn_scale_zoomout).apply {
            ButtonBackgrounds.setButtonBackground(this, IdRes2.bg_btn_salepage_zoomout, ThemeKeys.getButtonKey())
            setOnClickListener(ZoomOutClickListener(this@TorlanixWebActivity))
        }

        blurImageView = findViewById(IdRes2.product_plus_web_activity_blur_iv)

        webView = findViewById<ProductPlusWebView>(IdRes2.id_web_content).apply {
            settings.javaScriptEnabled = true
            settings.loadsImagesAutomatically = true
            settings.setSupportZoom(true)
            settings.displayZoomControls = false
            settings.builtInZoomControls = true
            webChromeClient = WebChromeClient()
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            onFocusChangeListener = FocusChangeListener()
            webViewClient = ScaleWebViewClient(this@TorlanixWebActivity)
            settings.useWideViewPort = true
            // The string is loaded as HTML in UTF-8 with no base URL and no history URL.
            loadDataWithBaseURL(null, webViewContent!!, "text/html", "UTF-8", null)
            // The web view gets this handler and can post messages to it that show or hide the
            // zoom panel.
            setMyHandler(scaleHandler)
            setOnGestureListener(this@TorlanixWebActivity)
            WebViewStyler.style(this)
        }
    }

    abstract fun setupToolbarNavigation()

    override fun onDestroy() {

        webView?.apply {
            settings.builtInZoomControls = true
            // Child views are removed before destroy, and the reference is set to null afterwards
            // so that no later call reaches a destroyed web view.
            removeAllViews()
            destroy()
        }

        webView = null
        super.onDestroy()
    }

    public override fun onPause() {
        super.onPause()
        webView!!.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Checked again on every resume, so a blur state that changed while the activity was away
        // takes effect on return. Exactly one of the blur image and the web view is visible.
        if (BlurStateHolder.state.isBlurred()) {
            blurImageView.visibility = View.VISIBLE
            webView!!.visibility = View.GONE
        } else {
            blurImageView.visibility = View.GONE
            webView!!.visibility = View.VISIBLE
        }
        // Called after visibility is set, whichever branch ran.
        webView!!.onResume()
    }

    /**
     * What 0 fades the zoom panel out after a 3000 ms delay. What 1 fades it in at once. Each
     * message cancels the running animator first, so two animations never change alpha at the same
     * time.
     */
    class ScaleHandler : Handler() {

        private var fadeAnimator: ObjectAnimator? = null

        var scaleLayout: LinearLayout? = null

        override fun handleMessage(message: Message) {
            super.handleMessage(message)
            when (message.what) {
                0 -> {
                    // fadeout
                    fadeAnimator?.cancel()
                    // A new 0 that arrives within the 3000 ms delay cancels the one already
                    // waiting and starts the wait again. For example, messages at 0 s and 2 s
                    // start the fade at 5 s and finish it at 5.3 s.
                    fadeAnimator = ObjectAnimator.ofFloat(scaleLayout, "alpha", 1f, 0f).apply {
                        addListener(FadeOutListener(this@ScaleHandler))
                        startDelay = 3000
                        duration = 300
                        start()
                    }
                    Logger.log()
                }

                1 -> {
                    // fadein
                    fadeAnimator?.cancel()
                    // Alpha is set to 0 before the fade-in. That way the 300 ms animation always
                    // starts from hidden, even if a fade-out was cancelled halfway.
                    scaleLayout!!.alpha = 0f
                    Logger.log()
                    fadeAnimator = ObjectAnimator.ofFloat(scaleLayout, "alpha", 0f, 1f).apply {
                        addListener(FadeInListener(this@ScaleHandler))
                        duration = 300
                        start()
                    }
                }
            }
        }
    }
}
