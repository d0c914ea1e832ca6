/*
 * Web fragment for a third-party payment page. onCreate reads the redirect type and data from the
 * arguments. For JKOPay, it builds a confirm URL on the configured API domain, carrying the data
 * as the k parameter. Its client watches for a URL containing the finish path. It then opens the
 * cart's pay-ready page with that URL and finishes the activity.
 */
package app.web

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import app.cms.config.AppConfig
import app.navigation.PageNavigator
import java.util.Locale

class ThirdPartyPaymentFragment : WebFragment() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		when (paymentType) {
			RedirectType.JKOPay -> {
				val data = paymentData
				url = StringBuilder().append("https://")
					.append(AppConfig.ApiSettings.domain)
					.append("/V2/ThirdPartyPayment/JkoPaymentConfirm?k=").append(data).toString()
			}
			RedirectType.None -> {
			}
		}
	}

	private val paymentType by lazy {
		// A missing type argument falls back to None; an unknown name makes valueOf throw.
		RedirectType.valueOf(
			arguments?.getString("com.torlanix.thirdpartypaymentredirect.type") ?: RedirectType.None.toString()
		)
	}

	private val paymentData by lazy {
		arguments?.getString("com.torlanix.thirdpartypaymentredirect.data")
	}

	inner class PaymentWebViewClient(private val paymentType: RedirectType) : CustomWebViewClient() {
		override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
			return when (paymentType) {
				// Both sides are lowercased, so any casing of the finish path matches, such as
				// /Pay/Finish.
				RedirectType.JKOPay -> if (url.lowercase(Locale.getDefault())
						.contains("/pay/finish".lowercase(Locale.getDefault()))
				) {
					PageNavigator.shoppingCartPayReadyTarget(url).open(context)
					activity?.finish()
					true
				} else {
					super.shouldOverrideUrlLoading(view, url)
				}
				else -> super.shouldOverrideUrlLoading(view, url)
			}
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun createWebViewClient(): WebViewClient {
		return PaymentWebViewClient(paymentType)
	}
}
