package com.torlanix.data.model.salepagev2info

import android.os.Parcelable
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepage.SalePageImage
import com.torlanix.data.model.salepage.SalePageMajor
import com.torlanix.data.model.salepage.SalePageNotKeyProperty
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import java.math.BigDecimal

/**
 * The main information of a sale page: which page, its title, prices and shop, its pictures, its
 * SKU properties (majorList) and SKUs, and how it is paid for.
 */
@Parcelize
class Data(
    @SerializedName("SalePageId")
    var salePageId: Int = 0,
    @SerializedName("Title")
    var title: String? = null,
    @SerializedName("Price")
    var price: BigDecimal = BigDecimal.ZERO,
    @SerializedName("ShopName")
    var shopName: String? = null,
    @SerializedName("SKUPropertySetList")
    var skuPropertySetList: ArrayList<SKUPropertySet> = ArrayList(),
    @SerializedName("ShopId")
    var shopId: Int = 0,
    @SerializedName("ShopCategoryId")
    var shopCategoryId: Int = 0,
    @SerializedName("SuggestPrice")
    var suggestPrice: BigDecimal = BigDecimal.ZERO,
    @SerializedName("MinPrice")
    var minPrice: BigDecimal = BigDecimal.ZERO,
    @SerializedName("MaxPrice")
    var maxPrice: BigDecimal = BigDecimal.ZERO,
    @SerializedName("MinSuggestPrice")
    var minSuggestPrice: BigDecimal = BigDecimal.ZERO,
    @SerializedName("MaxSuggestPrice")
    var maxSuggestPrice: BigDecimal = BigDecimal.ZERO,
    @SerializedName("PicUrl")
    var picUrl: String? = null,
    @SerializedName("ImageList")
    var imageList: ArrayList<SalePageImage> = ArrayList(),
    @SerializedName("MajorList")
    var majorList: ArrayList<SalePageMajor> = ArrayList(),
    @SerializedName("HasSKU")
    var hasSKU: Boolean = false,
    @SerializedName("IsShowStockQty")
    var isShowStockQty: Boolean = false,
    @SerializedName("IsPointsPayProduct")
    var isPointsPayProduct: Boolean = false,
    @SerializedName("PointsPayPairs")
    var pointsPayPairs: ArrayList<PointsPayPairs> = ArrayList(),
    @SerializedName("IsShowTradesOrderList")
    var isShowTradesOrderList: Boolean = false,
    @SerializedName("TradesOrderListUri")
    var tradesOrderListUri: String? = null,
    @SerializedName("StatusDef")
    var statusDef: String? = null,
    @SerializedName("IsDisplayExcludeCyteRoDiscount")
    var isDisplayExcludeCyteRoDiscount: Boolean = false,
    @SerializedName("IsShowSoldQty")
    var isShowSoldQty: Boolean = false,
    @SerializedName("SoldQty")
    var soldQty: Int = 0,
    @SerializedName("PayProfileTypeDefList")
    var payProfileTypeDefList: ArrayList<String> = ArrayList(),
    @SerializedName("SellingStartDateTime")
    var sellingStartDateTime: TorlanixDate? = null,
    @SerializedName("FirstScreenLeadingYoutubeURL")
    var firstScreenLeadingYoutubeURL: String? = null,
    @SerializedName("FirstScreenTailingYoutubeURL")
    var firstScreenTailingYoutubeURL: String? = null,
    @SerializedName("IsPurchaseExtra")
    var isPurchaseExtra: Boolean = false,
    @SerializedName("PurchaseExtraAmountThreshold")
    var purchaseExtraAmountThreshold: BigDecimal = BigDecimal.ZERO,
    @SerializedName("IsHiddenSalePage")
    var isHiddenSalePage: Boolean = false,
    @SerializedName("StockQty")
    var stockQty: Int = 0,
    @SerializedName("IsEnableBookingPickupDate")
    var isEnableBookingPickupDate: Boolean = false,
    @SerializedName("PrepareDays")
    var prepareDays: Int = 0,
    @SerializedName("AvailablePickupStartDateTime")
    var availablePickupStartDateTime: TorlanixDate? = null,
    @SerializedName("AvailablePickupEndDateTime")
    var availablePickupEndDateTime: TorlanixDate? = null,
    @SerializedName("LocationId")
    var locationId: Int = 0,
    @SerializedName("NotKeyPropertyList")
    var notKeyPropertyList: @RawValue ArrayList<SalePageNotKeyProperty>? = null,
    @SerializedName("IsShareToBuy")
    var isShareToBuy: Boolean = false,
    @SerializedName("SoldOutActionType")
    var soldOutActionType: String? = null,
    @SerializedName("FreeShippingTag")
    var freeShippingTag: String? = null,
    @SerializedName("PromotionPriceList")
    var promotionPriceList: @RawValue ArrayList<PromotionPrice> = ArrayList(),
    @SerializedName("DisplayTagGroups")
    var displayTagGroups: @RawValue ArrayList<DisplayTagGroup> = ArrayList(),
    @SerializedName("SalePageGroup")
    var salePageGroup: @RawValue JsonObject? = null,
    @SerializedName("ShortDescription")
    var shortDescription: String = "",
    @SerializedName("SubDescript")
    var subDescript: String = "",
    @SerializedName("SaleProductDescContent")
    var saleProductDescContent: String? = null,
    @SerializedName("Promotions")
    var promotions: @RawValue ArrayList<Promotion> = ArrayList(),
    @SerializedName("Gifts")
    var gifts: @RawValue ArrayList<com.torlanix.data.model.salepage.SalePageGift> = ArrayList(),
    @SerializedName("ECoupons")
    var eCoupons: @RawValue ArrayList<com.torlanix.data.model.cytero.CyteRoShopCyteRo>? = null,
    @SerializedName("MainImageList")
    var mainImageList: ArrayList<SalePageImage>? = null,
    @SerializedName("SecondScreenYoutubeURL")
    var secondScreenYoutubeURL: String? = null,
    @SerializedName("ShopCategoryText")
    var shopCategoryText: String? = null,
    @SerializedName("IsAPPOnlyPromotion")
    var isAPPOnlyPromotion: Boolean = false,
    @SerializedName("CanOverseaShipping")
    var canOverseaShipping: Boolean = false,
    @SerializedName("ShippingTypeList")
    var shippingTypeList: @RawValue ArrayList<SalePageShippingType> = ArrayList(),
    @SerializedName("PayProfileTypeList")
    var payProfileTypeList: @RawValue ArrayList<PayProfileType> = ArrayList(),
    @SerializedName("InstallmentList")
    var installmentList: @RawValue ArrayList<com.torlanix.data.model.installment.InstallmentShopInstallmentList> = ArrayList(),
) : Parcelable {

    /** A BFF sale page's data; its queries select no field of the main info yet, so all keep their defaults. */
    constructor(mapper: app.core.data.graphql.mapper.SalePageMainInfoMapper?) : this(salePageId = 0)

    /** The ids of the sale page's SKUs, in list order. */
    val saleProductSKUIdList: ArrayList<Int>
        get() = ArrayList(skuPropertySetList.map { it.SaleProductSKUId })
}
