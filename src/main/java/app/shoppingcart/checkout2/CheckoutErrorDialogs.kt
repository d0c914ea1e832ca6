package app.shoppingcart.checkout2

import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.core.StringResources
import checkout.WebCheckoutHost as CheckoutHost

/**
 * Shows the pay-return page's "err" message (the shop's generic error when it has none); OK takes
 * the member back to the cart through the host, or closes the checkout when there is no host.
 */
internal fun showErrorAndBackToCart(activity: FragmentActivity, url: String, host: CheckoutHost?) {
    AlertDialog.Builder(activity)
        .setMessage(errorMessage(activity, url))
        .setCancelable(false)
        .setPositiveButton(activity.getString(StringResources.ok)) { _, _ ->
            host?.onCheckoutFinishedWithUrl(url) ?: activity.finish()
        }
        .show()
}

internal fun errorMessage(activity: FragmentActivity, url: String): String =
    Uri.parse(url).getQueryParameter("err")?.takeIf { it.isNotBlank() } ?: activity.getString(StringResources.err_dialog_msg)
