/*
 * Web fragment with a hidden WebView that acts as a hand-off: whenever the base client takes over
 * a URL load, the hosting activity is finished.
 */
package app.web

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

class BlankWebFragment : WebFragment() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		webView?.visibility = View.GONE
	}

	override fun createWebViewClient(): WebViewClient {
		return BlankWebViewClient()
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	inner class BlankWebViewClient : CustomWebViewClient() {

		override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

			val pre = super.shouldOverrideUrlLoading(view, url)

			if (pre) {
				// With no attached activity, the base result is returned without finishing
				// anything.
				val activity = activity ?: return pre
				activity.finish()
			}

			return pre
		}
	}
}
