/*
 * A mutable holder that the product page fills field by field; it has no behaviour of its own.
 */
package item

import com.google.gson.JsonObject
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.salepage.RegularOrderProvider
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepage.SalePageImage
import com.torlanix.data.model.salepage.SalePageMajor
import com.torlanix.data.model.salepagev2info.PointsPayPairs
import com.torlanix.data.model.salepagev2info.PromotionPrice
import com.torlanix.product.data.SalePageReviewPreview
import java.math.BigDecimal

/**
 * The top row of a product page: its pictures, title, prices and promotion prices, sales and
 * stock counts, and what the page is sold with. pageIndex is the picture shown.
 */
class PagerItem(var pageIndex: Int) {
    /**
     * 0 until the page's id is set.
     */
    var salePageId = 0
    var orderListUrl: String? = null
    /**
     * Every list starts empty rather than null, so readers can iterate them before they are
     * filled.
     */
    var imageList: ArrayList<SalePageImage> = ArrayList()
    var title: String? = null
    /**
     * Every price and amount starts at BigDecimal.ZERO rather than null, so readers need no null
     * checks.
     */
    var price: BigDecimal = BigDecimal.ZERO
    var minPrice: BigDecimal = BigDecimal.ZERO
    var maxPrice: BigDecimal = BigDecimal.ZERO
    var suggestPrice: BigDecimal = BigDecimal.ZERO
    var minSuggestPrice: BigDecimal = BigDecimal.ZERO
    var statusDef: String? = null
    var isDisplayExcludeCyteRoDiscount = false
    var isShowSoldQty = false
    var soldQty = 0
    var majorList: ArrayList<SalePageMajor> = ArrayList()
    /**
     * Every date field stays null until a value is set.
     */
    var sellingStartDateTime: TorlanixDate? = null
    var skuPropertyNames: ArrayList<String>? = null
    var leadingYoutubeUrl: String? = null
    var tailingYoutubeUrl: String? = null
    var isPurchaseExtra = false
    /**
     * Starts at zero until set.
     */
    var purchaseExtraAmountThreshold: BigDecimal = BigDecimal.ZERO
    var isHiddenSalePage = false
    var hasSku = false
    var isShowStockQty = false
    var stockQty = 0
    var isPointsPayProduct = false
    var pointsPayPairs: ArrayList<PointsPayPairs> = ArrayList()
    var isEnableBookingPickupDate = false
    var prepareDays = 0
    var availablePickupStartDateTime: TorlanixDate? = null
    var availablePickupEndDateTime: TorlanixDate? = null
    var locationId = 0
    var skuPropertySetList: ArrayList<SKUPropertySet> = ArrayList()
    /**
     * reviewPreview and regularOrderProvider stay null until set.
     */
    var reviewPreview: SalePageReviewPreview? = null
    var regularOrderProvider: RegularOrderProvider? = null
    var displayTagGroups: ArrayList<DisplayTagGroup> = ArrayList()
    var salePageGroup: JsonObject? = null
    var promotionPriceList: ArrayList<PromotionPrice> = ArrayList()
    /**
     * Null until set; its size is not fixed here.
     */
    var onCloseFlags: BooleanArray? = null
    /**
     * Every boolean starts false until set.
     */
    var needsPaymentOrder = false
}
