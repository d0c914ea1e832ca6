package lo

import app.core.ShopApp
import app.core.StringResources
import com.torlanix.ui.AddShoppingCartButton

/** The SKU choice of the promotion engine page: the chosen SKU goes into the promotion's basket. */
open class PromotionSkuMode : AddShoppingCartButton.CartMode {
    override fun getAction() = "com.torlanix.product.PROMOTION_DETAIL"

    override fun isBuyNow() = false

    override fun isCartEnabled() = true

    override fun getGaAction(): String = ShopApp.context.getString(StringResources.ga_action_addshoppingcart)

    override fun getGaSkuAction(): String = ShopApp.context.getString(StringResources.ga_action_addshoppingcartsku)

    override fun getGaCategory(): String = ShopApp.context.getString(StringResources.ga_category_promotepage)
}
