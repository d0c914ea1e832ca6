package componentitem

import componentmodel.ComponentModel
import componentmodel.HeaderData
import componentmodel.ViewTypes
import um.HomeComponent
import wrapper.SalePageWrapper

typealias ComponentItem = HomeComponent

/** A section header (its name and icon). */
class HeaderItem(header: HeaderData) : HomeComponent() {
    init {
        data = header
        model = header
        viewType = header.viewType()
    }
}

/** An info module of the blog section. */
class BlogItem : HomeComponent()

/** The carousel of ads. */
class CarouselItem : HomeComponent()

/** A sale page of the hot sale ranking. */
class HotSaleItem : HomeComponent()

/** The flipper of e-coupons and promotions. */
class PromotionFlipperItem : HomeComponent()

/** A recommended sale page. */
class SalePageItem(wrapper: SalePageWrapper<*>, salePageModel: ComponentModel, index: Int) : HomeComponent() {
    init {
        data = wrapper
        model = salePageModel
        viewType = salePageModel.viewType()
        position = index
    }
}

/** The kinds of layout template section; each of its items shows one layout template item. */
sealed class LayoutComponentItem(type: Int) : HomeComponent() {
    init {
        viewType = type
    }

    class ThemeAdItem : LayoutComponentItem(ViewTypes.LAYOUT_AD)
    class ThemePdItem : LayoutComponentItem(ViewTypes.LAYOUT_TEXT)
    class HotSpotAdItem : LayoutComponentItem(ViewTypes.LAYOUT_AD)
    class HotSpotTextItem : LayoutComponentItem(ViewTypes.LAYOUT_TEXT)
    class BannerItem : LayoutComponentItem(ViewTypes.LAYOUT_AD)
    class ImageItem : LayoutComponentItem(ViewTypes.LAYOUT_AD)
}
