/*
 * Exposes methods that page JavaScript can call through the WebView: setting screen brightness,
 * opening a URL in an outside browser, and showing the soft keyboard. The brightness and keyboard
 * work is moved onto the UI thread, because JavascriptInterface calls arrive on a WebView
 * background thread.
 */
package app.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.display.ScreenBrightnessController

open class WebAppBridge(private val webView: WebView) {

    /**
     * Built on first use; it is null when the WebView's context is not an Activity, and brightness
     * calls then do nothing.
     */
    private val brightnessHelper = lazy {
        (webView.context as? Activity)?.let {
            ScreenBrightnessController(it)
        }
    }

    @JavascriptInterface
    fun SET_BRIGHTNESS(brightness: Float) {
        (webView.context as? Activity)?.runOnUiThread {
            brightnessHelper.value?.setScreenBrightness(brightness)
        }
    }

    @JavascriptInterface
    fun TriggerAppBrowser(url: String) {
        val newWindowIntent = Intent()
        newWindowIntent.action = Intent.ACTION_VIEW
        newWindowIntent.addCategory(Intent.CATEGORY_BROWSABLE)
        newWindowIntent.component = null
        newWindowIntent.selector = null
        newWindowIntent.data = Uri.parse(url)
        webView.context.startActivity(newWindowIntent)
    }

    @JavascriptInterface
    fun showKeyboard() {
        webView.post {
            val inputMethodManager: InputMethodManager =
                    webView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(webView, InputMethodManager.SHOW_FORCED)
        }
    }
}
