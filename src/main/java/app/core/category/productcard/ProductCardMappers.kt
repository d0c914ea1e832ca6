package app.core.category.productcard

import app.salepage.category.ProductCardData
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge

/** The sale page id, which the favourite button stores. */
object FavoriteIdMapper : (ProductCardData) -> Int {
    override fun invoke(data: ProductCardData): Int = data.id
}

/** List cards carry no brand name; the card keeps its text for an empty one. */
object BrandNameMapper : (ProductCardData) -> String {
    override fun invoke(data: ProductCardData): String = ""
}

/** List cards carry no SKU text; the card keeps its text for an empty one. */
object SkuInfoMapper : (ProductCardData) -> String {
    override fun invoke(data: ProductCardData): String = ""
}

/** A newly bound product has no add to cart in progress. */
object ProgressMapper : (ProductCardData) -> ProgressState {
    override fun invoke(data: ProductCardData): ProgressState = ProgressState.Hide
}

object ProductImagesMapper : (ProductCardData) -> Pair<CmsProductCardEdge, List<String>> {
    override fun invoke(data: ProductCardData): Pair<CmsProductCardEdge, List<String>> = Pair(data.cardEdge, data.pics)
}

/** True when the price shows greyed out: the product is not on sale. */
object PriceColorMapper : (ProductCardData) -> Boolean {
    override fun invoke(data: ProductCardData): Boolean = !data.isSaleActive
}

/** False only while the product waits for the time its sale starts. */
object AvailabilityMapper : (ProductCardData) -> Boolean {
    override fun invoke(data: ProductCardData): Boolean = !data.isSaleActiveForSetTime
}

object FavoriteStateMapper : (ProductCardData) -> ProductCardViewModel.FavoriteState {
    override fun invoke(data: ProductCardData): ProductCardViewModel.FavoriteState =
        ProductCardViewModel.FavoriteState(data.isFavButtonVisible, data.title, data.price)
}

object CartEnabledMapper : (ProductCardData) -> Boolean {
    override fun invoke(data: ProductCardData): Boolean = data.isShoppingCartButtonVisible
}
