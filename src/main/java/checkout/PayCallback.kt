package checkout

import app.theme.showMessageOnly
import com.torlanix.R
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment

/**
 * The result of a pay app's flow: the page to show after paying, or a failure, which is said.
 */
class PayCallback(private val fragment: TaiwanPayReadyFragment) {
    fun onSuccess(resultUrl: String) {
        fragment.getWebView()?.loadUrl(resultUrl)
    }

    fun onFailure(message: String?) {
        fragment.hideBlur()
        val context = fragment.context ?: return
        showMessageOnly(context, message ?: context.getString(R.string.molpay_fail_error_message))
    }
}
