/*
 * Base web fragment whose client hands two kinds of URL to other apps instead of loading them. An
 * external payment URL is opened with an ACTION_VIEW intent, but only when the configured JKOPay
 * app package is installed, and the primary page is launched first. A market details link is
 * opened the same way without that check. Both cases return true, so the WebView never loads these
 * URLs. Every other URL falls through to CustomWebViewClient.
 */
package app.web

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import app.cms.config.AppConfig
import app.cms.config.external.ExternalAppType
import app.ui.radio.Navigator
import app.ui.radio.isExternalPaymentUrl
import util.isAppInstalled

abstract class AppLinkWebFragment : WebFragment() {

    override fun createWebViewClient(): WebViewClient {
        return AppLinkWebViewClient()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class AppLinkWebViewClient : CustomWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return when {
                url.isExternalPaymentUrl() -> {
                    val context = context
                    val externalApp = AppConfig.ApiSettings.getExternalApp(
                        ExternalAppType.JKOPay
                    )
                    if (isAppInstalled(context, externalApp?.packageName)) {
                        Navigator.launchPrimaryPage(activity)
                        val uri = Uri.parse(url)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        // Starts the target app in its own task rather than on top of this
                        // fragment's back stack.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        val hostContext = this@AppLinkWebFragment.context
                        hostContext?.startActivity(intent)
                    }
                    // Returned even when the app is not installed, so in that case the payment URL
                    // is neither opened nor loaded.
                    true
                }
                url.startsWith("market://details?id=") -> {
                    Navigator.launchPrimaryPage(activity)
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    val hostContext = context
                    hostContext?.startActivity(intent)
                    true
                }
                else -> super.shouldOverrideUrlLoading(view, url)
            }
        }
    }
}
