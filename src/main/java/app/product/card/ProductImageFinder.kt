/*
 * Supplies the product card's small image view on demand by searching the card root for its id.
 * The lookup repeats on every call and yields null if the view is missing.
 */
package app.product.card

import app.core.ViewIds
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView
import com.torlanix.category.ui.ListProductCardComponentView

class ProductImageFinder(private val cardView: ListProductCardComponentView) : Function0<ProductInfoSmallImageView?> {
    override fun invoke(): ProductInfoSmallImageView? {
        return cardView.root.findViewById(ViewIds.product_card_product_img)
    }
}
