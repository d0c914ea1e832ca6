package promotion.engine.model

import com.torlanix.data.model.promotion.v3.SalePage

/**
 * A sale page row of a promotion engine tab: its place in the tab's ranking ([rankIndex], -1 past
 * the ranked ones), the colour of its group and whether the basket holds it.
 */
class SalePageItem(
    val salePage: SalePage,
    val isShopTarget: Boolean,
    val rankIndex: Int,
    val checkColor: String,
) : PromotionItem<SalePage>(salePage) {
    var isInBasket = false
}
