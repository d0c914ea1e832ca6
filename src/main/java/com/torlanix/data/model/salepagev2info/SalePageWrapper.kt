/*
 * Each property is a getter that reads the matching field of the wrapped info's data on every
 * call. Nothing is cached, so a later assignment to salePageV2Info.data shows on the next read.
 * Because @Parcelize writes only the primary constructor's properties, salePageV2Info is the only
 * value parcelled, and the wrapper is rebuilt around it when it is unparcelled.
 */
package com.torlanix.data.model.salepagev2info

import android.os.Parcelable
import com.google.gson.JsonObject
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepage.SalePageImage
import com.torlanix.data.model.salepage.SalePageMajor
import com.torlanix.data.model.salepage.SalePageNotKeyProperty
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * A sale page as the product page, the SKU dialog and the cart buttons read it, over the sale
 * page info it was loaded as. An info without data reads as an empty page.
 */
@Parcelize
open class SalePageWrapper(val salePageV2Info: SalePageV2Info) : Parcelable {

    /**
     * When the info has no data, this builds a new Data() on every read. Each property then
     * returns that object's default values, and anything written to the fallback object is lost on
     * the next access.
     */
    private val data: Data
        get() = salePageV2Info.data ?: Data()

    val salePageId: Int
        get() = data.salePageId

    val title: String?
        get() = data.title

    /**
     * Compare these prices with compareTo rather than equals, because BigDecimal.equals also
     * compares scale: 2.0 and 2.00 are not equal, but compareTo returns 0 for them.
     */
    val price: BigDecimal
        get() = data.price

    val shopName: String?
        get() = data.shopName

    /**
     * The JvmName makes Java callers call getSKUPropertySetList() instead of the default
     * getSkuPropertySetList().
     */
    @get:JvmName("getSKUPropertySetList")
    val skuPropertySetList: ArrayList<SKUPropertySet>
        get() = data.skuPropertySetList

    val shopId: Int
        get() = data.shopId

    val shopCategoryId: Int
        get() = data.shopCategoryId

    val suggestPrice: BigDecimal
        get() = data.suggestPrice

    val minPrice: BigDecimal
        get() = data.minPrice

    val maxPrice: BigDecimal
        get() = data.maxPrice

    val minSuggestPrice: BigDecimal
        get() = data.minSuggestPrice

    val maxSuggestPrice: BigDecimal
        get() = data.maxSuggestPrice

    /** The main picture, without scheme ("//host/path"); the screens add "https:" and ".png". */
    val picURL: String?
        get() = data.picUrl

    val imageList: ArrayList<SalePageImage>
        get() = data.imageList

    val majorList: ArrayList<SalePageMajor>
        get() = data.majorList

    val isShowStockQty: Boolean
        get() = data.isShowStockQty

    val isPointsPayProduct: Boolean
        get() = data.isPointsPayProduct

    val pointsPayPairs: ArrayList<PointsPayPairs>
        get() = data.pointsPayPairs

    /** True when the page has SKU properties to choose; a page without has one SKU. */
    fun hasSKU(): Boolean = data.hasSKU

    val isShowTradesOrderList: Boolean
        get() = data.isShowTradesOrderList

    val tradesOrderListUri: String?
        get() = data.tradesOrderListUri

    val statusDef: String?
        get() = data.statusDef

    val isDisplayExcludeCyteRoDiscount: Boolean
        get() = data.isDisplayExcludeCyteRoDiscount

    val isShowSoldQty: Boolean
        get() = data.isShowSoldQty

    val soldQty: Int
        get() = data.soldQty

    val payProfileTypeDefList: ArrayList<String>
        get() = data.payProfileTypeDefList

    /**
     * This is nullable, like the pickup dates below, so a page may carry no selling start time.
     */
    val sellingStartDateTime: TorlanixDate?
        get() = data.sellingStartDateTime

    val firstScreenLeadingYoutubeURL: String?
        get() = data.firstScreenLeadingYoutubeURL

    val firstScreenTailingYoutubeURL: String?
        get() = data.firstScreenTailingYoutubeURL

    /**
     * The JvmName keeps the "Is" in the Java getter name, getIsPurchaseExtra(). Without it, Kotlin
     * would name the getter of an is-prefixed property isPurchaseExtra().
     */
    @get:JvmName("getIsPurchaseExtra")
    val isPurchaseExtra: Boolean
        get() = data.isPurchaseExtra

    val purchaseExtraAmountThreshold: BigDecimal
        get() = data.purchaseExtraAmountThreshold

    val isHiddenSalePage: Boolean
        get() = data.isHiddenSalePage

    val stockQty: Int
        get() = data.stockQty

    val isEnableBookingPickupDate: Boolean
        get() = data.isEnableBookingPickupDate

    val prepareDays: Int
        get() = data.prepareDays

    val availablePickupStartDateTime: TorlanixDate?
        get() = data.availablePickupStartDateTime

    val availablePickupEndDateTime: TorlanixDate?
        get() = data.availablePickupEndDateTime

    val locationId: Int
        get() = data.locationId

    /**
     * notKeyPropertyList, eCoupons and mainImageList are the only nullable lists in this class, so
     * callers must check them for null before iterating.
     */
    val notKeyPropertyList: ArrayList<SalePageNotKeyProperty>?
        get() = data.notKeyPropertyList

    val isShareToBuy: Boolean
        get() = data.isShareToBuy

    val soldOutActionType: String?
        get() = data.soldOutActionType

    val freeShippingTag: String?
        get() = data.freeShippingTag

    val promotionPriceList: ArrayList<PromotionPrice>
        get() = data.promotionPriceList

    val displayTagGroups: ArrayList<DisplayTagGroup>
        get() = data.displayTagGroups

    /**
     * This is kept as a raw Gson JsonObject, so readers pick its members by key and must handle
     * keys that are absent.
     */
    val salePageGroup: JsonObject?
        get() = data.salePageGroup

    /**
     * Unlike the other text fields, shortDescription and subDescript are non-null Strings.
     */
    val shortDescription: String
        get() = data.shortDescription

    val subDescript: String
        get() = data.subDescript

    val saleProductDescContent: String?
        get() = data.saleProductDescContent

    val promotions: List<Promotion>
        get() = data.promotions

    /**
     * The fully qualified type names the sale page gift model, which is separate from the
     * salepagev2info package.
     */
    val gifts: List<com.torlanix.data.model.salepage.SalePageGift>
        get() = data.gifts

    val eCoupons: List<com.torlanix.data.model.cytero.CyteRoShopCyteRo>?
        get() = data.eCoupons

    val mainImageList: ArrayList<SalePageImage>?
        get() = data.mainImageList

    val secondScreenYoutubeURL: String?
        get() = data.secondScreenYoutubeURL

    val shopCategoryText: String?
        get() = data.shopCategoryText

    val isAPPOnlyPromotion: Boolean
        get() = data.isAPPOnlyPromotion

    val canOverseaShipping: Boolean
        get() = data.canOverseaShipping

    /** The shipping types, pay types and installments the delivery and payment sheet lists. */
    val shippingTypeList: ArrayList<SalePageShippingType>
        get() = data.shippingTypeList

    val payProfileTypeList: ArrayList<PayProfileType>
        get() = data.payProfileTypeList

    /**
     * This is read with the shipping and pay type lists above to fill the delivery and payment
     * sheet. It is non-null, so a page without installments gives an empty list rather than null.
     */
    val installmentList: ArrayList<com.torlanix.data.model.installment.InstallmentShopInstallmentList>
        get() = data.installmentList
}
