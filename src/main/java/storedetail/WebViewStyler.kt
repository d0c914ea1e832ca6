package storedetail

import android.graphics.Color
import android.webkit.WebView

/** The store detail's text sections drawn on the page's own background. */
object WebViewStyler {
    @JvmStatic
    fun style(webView: WebView) {
        webView.setBackgroundColor(Color.TRANSPARENT)
    }
}
