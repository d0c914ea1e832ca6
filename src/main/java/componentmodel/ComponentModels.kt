package componentmodel

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent

/** The view types of the template home's grid; the layout and product types are grouped by it. */
object ViewTypes {
    const val HEADER = 1001
    const val CAROUSEL = 1002
    const val PROMOTION_FLIPPER = 1003
    const val BLOG = 1004
    const val LAYOUT_AD = 1005
    const val LAYOUT_TEXT = 1006
    const val HOT_SALE = 1007
    const val SALE_PAGE = 1008
}

/** The home template component an item comes from, and the view type it is drawn with. */
abstract class ComponentModel(@JvmField val component: ShopHomeTemplateComponent) {
    abstract fun viewType(): Int
}

class HeaderData(
    component: ShopHomeTemplateComponent,
    @JvmField val name: String,
    @JvmField val iconResId: Int,
    @JvmField val isMoreShown: Boolean,
) : ComponentModel(component) {
    override fun viewType() = ViewTypes.HEADER
}

class BlogData(component: ShopHomeTemplateComponent) : ComponentModel(component) {
    override fun viewType() = ViewTypes.BLOG
}

class CarouselData(component: ShopHomeTemplateComponent) : ComponentModel(component) {
    override fun viewType() = ViewTypes.CAROUSEL
}

class HotSaleData(component: ShopHomeTemplateComponent) : ComponentModel(component) {
    override fun viewType() = ViewTypes.HOT_SALE
}

class PromotionFlipperData(component: ShopHomeTemplateComponent) : ComponentModel(component) {
    override fun viewType() = ViewTypes.PROMOTION_FLIPPER
}

class RecommendSalePageData(component: ShopHomeTemplateComponent) : ComponentModel(component) {
    override fun viewType() = ViewTypes.SALE_PAGE
}

/** A layout template section's component; its items keep the view type of the section's kind. */
class LayoutData(component: ShopHomeTemplateComponent, private val type: Int) : ComponentModel(component) {
    override fun viewType() = type
}
