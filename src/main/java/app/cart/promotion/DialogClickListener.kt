package app.cart.promotion

import android.content.DialogInterface
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

class DialogClickListener(
    private val caseId: Int,
    private val presenter: ShoppingCartPresenterImpl,
    private val shoppingCart: ShoppingCartV4?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // case 1 reloads the cart for checkout, the others only dismiss the dialog
        when (caseId) {
            0, 2, 3 -> presenter.view.dismissKeyboard()
            1 -> presenter.onCheckout()
        }
    }
}
