/*
 * Looks up the add-to-cart view under a product card's root on each call, returning null when the
 * root has no such id.
 */
package app.product.card

import android.view.View
import app.core.ViewIds
import com.torlanix.category.ui.ListProductCardComponentView

class AddToCartButtonFinder(private val cardView: ListProductCardComponentView) : Function0<View?> {
    override fun invoke(): View? {
        return cardView.root.findViewById(ViewIds.product_card_add_to_shopping_cart)
    }
}
