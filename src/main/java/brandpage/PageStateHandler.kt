package brandpage

import app.display.FavoriteStore
import com.torlanix.productbrand.category.BrandSalePageListActivity

/** When the shopper's collection changes, marks the brand page's products that are in it again. */
class PageStateHandler(private val activity: BrandSalePageListActivity) : (Int) -> Unit {
    private val store by lazy { FavoriteStore(activity) }

    override fun invoke(value: Int) {
        activity.getViewModel().refreshFavorites(store)
    }
}
