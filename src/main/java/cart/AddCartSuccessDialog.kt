package cart

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.navigation.PageNavigator
import com.torlanix.R

/** Tells that products are added to the shopping cart, and offers to open it. */
class AddCartSuccessDialog(private val context: Context) {

    /** [previewType] names the staging shop's cart preview, which this build has none of. */
    fun show(previewType: String? = null) {
        AlertDialog.Builder(context)
            .setMessage(R.string.add_cart_success)
            .setPositiveButton(R.string.add_cart_success_go_to_cart) { _, _ -> PageNavigator.openShoppingCart(context) }
            .setNegativeButton(R.string.add_cart_success_continue, null)
            .show()
    }

    /** Opens the cart; the one cart here holds every service's ([serviceType]) products. */
    fun navigateToShoppingCart(@Suppress("UNUSED_PARAMETER") serviceType: String) = PageNavigator.openShoppingCart(context)
}
