package lo

import app.core.ShopApp
import app.core.StringResources

/** The same choice on the promotion engine page opened from the shopping cart. */
class ShoppingCartSkuMode : PromotionSkuMode() {
    override fun getGaCategory(): String = ShopApp.context.getString(StringResources.ga_category_promotepage_shoppingcart)
}
