/*
 * Activity that hosts the live chat page in its own WebView. onCreate enables script and file
 * access, routes the page's file picker through an activity result launcher, registers a script
 * bridge, and loads the chat URL with keys and a client id. The page later calls the bridge to
 * close the chat or open links. The pending file callback is shared between the chrome client,
 * which stores it, and the launcher, which answers and clears it.
 */
package com.torlanix.web

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.StabilityInferred
import app.action.url.DeepLinkRouter
import app.core.MemberPreferences
import app.core.UdidProvider
import app.theme.getActivityComponent
import app.ui.radio.Navigator
import com.torlanix.R
import com.torlanix.activity.NyBaseDrawerActivity
import o2.ShopConfig
import util.StringUtils

@StabilityInferred(parameters = 0)
class LiveChatWebViewActivity : NyBaseDrawerActivity() {

    private lateinit var liveChatWebView: WebView
    /**
     * Both client id branches are cut to at most this many characters.
     */
    private val maxLength: Int = 40
    /**
     * Holds at most one pending picker request; it is null when no chooser is open.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private val fileChooserLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            // The picked files go to the page that asked; a cancelled chooser hands it null.
            { result -> filePathCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)); filePathCallback = null },
        )

    override fun onBackPressed() {
        // Back steps through the chat page's history first and leaves the activity only when there
        // is nothing left to go back to.
        if (liveChatWebView.canGoBack()) {
            liveChatWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_live_chat_webview_activity)
        liveChatWebView = findViewById<WebView>(R.id.live_chat_webview).apply {
            settings.javaScriptEnabled = true
            settings.loadWithOverviewMode = true
            settings.allowFileAccess = true
            webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams,
                ): Boolean {
                    super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
                    // A request that is still pending gets null first, so it ends before the new
                    // one takes its place.
                    this@LiveChatWebViewActivity.filePathCallback?.let {
                        it.onReceiveValue(null)
                        this@LiveChatWebViewActivity.filePathCallback = null
                    }

                    this@LiveChatWebViewActivity.filePathCallback = filePathCallback

                    // Returning true tells the WebView that the app will answer the callback; the
                    // launcher result then delivers the answer.
                    val intent = fileChooserParams.createIntent()
                    return try {
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                        fileChooserLauncher.launch(intent)
                        true
                    } catch (e: ActivityNotFoundException) {
                        // On failure the callback is dropped without being called, and false is
                        // returned so the WebView treats the request as not handled.
                        this@LiveChatWebViewActivity.filePathCallback = null
                        false
                    }
                }
            }
        }
        // The page reaches LiveChatJsBridge under this name, so its closeLiveChat and linkClicked
        // become callable from the page's script.
        liveChatWebView.addJavascriptInterface(LiveChatJsBridge(this), "omnichatLiveChatHandler")

        val appKey = ShopConfig.settings().appKey
        val ssoKey = ShopConfig.settings().ssoKey
        // take keeps shorter ids whole: a 36-character id passes unchanged, while a 48-character
        // one loses its last 8 characters.
        val clientId: CharSequence = if (StringUtils.isLoggedIn()) {
            // A member chats under the member's id, a guest under the device's id.
            MemberPreferences().guid.take(maxLength)
        } else {
            UdidProvider().getUdid().take(maxLength)
        }

        // The chat URL carries the embedded and device flags, the app and SSO keys from the shop
        // settings, and the client id chosen above.
        liveChatWebView.loadUrl(
            "https://client-chat.easychat.co/?embedded=1&device=android" +
                "&appkey=" +
                appKey +
                "&ssokey=" +
                ssoKey +
                "&clientId=" +
                clientId,
        )
    }

    @StabilityInferred(parameters = 0)
    class LiveChatJsBridge(private val activity: LiveChatWebViewActivity) {

        @JavascriptInterface
        fun closeLiveChat() {
            activity.finish()
        }

        @JavascriptInterface
        fun linkClicked(url: String?) {
            // The deep link router is used only when the activity component implements
            // DeepLinkRouter. When that cast fails or no action resolves, the URL goes to
            // Navigator.openURL instead.
            val action = (getActivityComponent(activity) as? DeepLinkRouter)?.resolveUrl(url)
            if (action != null) {
                action.run(activity)
            } else {
                Navigator.openURL(activity, url, false)
            }
        }
    }
}
