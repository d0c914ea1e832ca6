package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * One line of the cart: which sale page, product and SKU, how many, what they cost, its tags and
 * how promotions and e-coupons treat it.
 */
@Parcelize
class SalePageList(
    @SerializedName("SalePageId")
    val salePageId: Int = 0,
    @SerializedName("SaleProductId")
    val saleProductId: Int = 0,
    @SerializedName("SaleProductSKUId")
    val saleProductSKUId: Int = 0,
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("SkuPropertyDisplay")
    @get:JvmName("getSKUPropertyDisplay")
    val skuPropertyDisplay: String? = null,
    @SerializedName("Qty")
    var qty: Int = 0,
    @SerializedName("Price")
    val price: BigDecimal = BigDecimal.ZERO,
    @SerializedName("AveragePayment")
    val averagePayment: BigDecimal = BigDecimal.ZERO,
    @SerializedName("TotalPrice")
    val totalPrice: BigDecimal = BigDecimal.ZERO,
    @SerializedName("TotalPayment")
    val totalPayment: BigDecimal = BigDecimal.ZERO,
    @SerializedName("SourceShopCategoryId")
    val sourceShopCategoryId: Int? = null,
    @SerializedName("TagIds")
    val tagIds: List<String>? = null,
    @SerializedName("IsPurchaseExtra")
    @get:JvmName("getIsPurchaseExtra")
    val isPurchaseExtra: Boolean = false,
    @SerializedName("IsPointsPayPair")
    val isPointsPayPair: Boolean = false,
    @SerializedName("IsExcludePromotionByCyteRo")
    val isExcludePromotionByCyteRo: Boolean = false,
    @SerializedName("IsExcludeCyteRoDiscount")
    @get:JvmName("getIsExcludeCyteRoDiscount")
    val isExcludeCyteRoDiscount: Boolean = false,
    @SerializedName("IsExcludeCyteRoByPromotion")
    val isExcludeCyteRoByPromotion: Boolean = false,
    @SerializedName("IsApplicableSelectedCyteRo")
    val isApplicableSelectedCyteRo: Boolean = false,
    @SerializedName("IsPromotionMutuallyExclusive")
    val isPromotionMutuallyExclusive: Boolean = false,
    @SerializedName("IsRetailStoreSalePage")
    val isRetailStoreSalePage: Boolean = false,
    @SerializedName("IsEnableBookingPickupDate")
    val isEnableBookingPickupDate: Boolean = false,
    @SerializedName("AppOnlyPromotion")
    val appOnlyPromotion: Boolean? = null,
    @SerializedName("Code")
    val code: String? = null,
    @SerializedName("PicUrl")
    val picUrl: String? = null,
    @SerializedName("QtyLimit")
    val qtyLimit: Int = 0,
    @SerializedName("SalePageGroupSeq")
    val salePageGroupSeq: Int = 0,
    @SerializedName("SalePageKindDef")
    val salePageKindDef: String? = null,
    @SerializedName("SaleProductShippingTypeDef")
    val saleProductShippingTypeDef: String? = null,
    @SerializedName("TotalDiscount")
    val totalDiscount: BigDecimal = BigDecimal.ZERO,
    @SerializedName("PurchaseExtraAmountThreshold")
    val purchaseExtraAmountThreshold: BigDecimal? = null,
    @SerializedName("PointsPayPair")
    val pointsPayPair: PointsPayPair? = null,
    @SerializedName("DeliveryPeriodList")
    val deliveryPeriodList: List<DeliveryPeriodList>? = null,
    @SerializedName("PromotionList")
    val promotionList: List<SalePagePromotionList>? = null,
    @SerializedName("PayShippingIntersectionStatus")
    val payShippingIntersectionStatus: PayShippingIntersectionStatus? = null,
    @SerializedName("SalePageGiftList")
    val salePageGiftList: List<SalePageGiftList>? = null,
    @SerializedName("TemperatureTypeDef")
    val temperatureTypeDef: String? = null,
    @SerializedName("IsGiftCyteRoSalePage")
    val isGiftCyteRoSalePage: Boolean = false,
) : Parcelable
