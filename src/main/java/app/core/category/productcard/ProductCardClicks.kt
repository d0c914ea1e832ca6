package app.core.category.productcard

import android.view.View
import app.ui.radio.Navigator
import com.torlanix.category.productcardcomponent.ProductCardComponentView

/** The card's cart button starts the add to cart of the shown product. */
class AddToCartClick(private val card: ProductCardComponentView) : View.OnClickListener {
    override fun onClick(v: View?) {
        card.vm.addToCart()
    }
}

/** The card's picture opens the product page of the shown product. */
class ProductImageClick(private val card: ProductCardComponentView) : View.OnClickListener {
    override fun onClick(v: View?) {
        val product = card.vm.entity.value ?: return
        Navigator.openProductPage(card.context, product.id)
    }
}
