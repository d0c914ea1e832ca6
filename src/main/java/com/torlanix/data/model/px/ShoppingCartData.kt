/*
 * Models a shopping cart response as Gson-bound data classes: ShoppingCartData holds the chosen
 * pay type, grouped and sold-out sale pages, promotions, shipping coupons, money totals and
 * next-step info, with each part in a nested class. Every property is nullable, so a key missing
 * from the JSON reaches callers as null and each read needs a null check. The @SerializedName
 * strings, not the Kotlin names, decide which JSON key fills each property.
 */
package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.shoppingcart.v4.NextStepAlert
import com.torlanix.data.model.shoppingcart.v4.NextStepButtonInfo
import com.torlanix.data.model.shoppingcart.v4.PromoCodeInfo
import java.math.BigDecimal

/**
 * Several property names differ from their keys, such as shippingFee reading "TotalFee" and
 * payType reading "SelectedCheckoutPayTypeGroup", so search by the annotation string when tracing
 * a JSON field. Money values are BigDecimal, so their decimal digits are not rounded through a
 * binary floating-point type.
 */
data class ShoppingCartData(
    @SerializedName("SelectedCheckoutPayTypeGroup")
    val payType: PayType?,

    @SerializedName("SalePageGroupList")
    val salePageGroupList: List<SalePageGroup>?,

    @SerializedName("SoldoutSalePageList")
    val soldOutSalePage: List<SalePage>?,

    @SerializedName("PromotionList")
    val promotionList: List<Promotion>?,

    @SerializedName("FreeShippingCyteRoList")
    val freeShippingCyteRoList: List<ShippingCouponDetail>?,

    @SerializedName("SelectedFreeShippingCyteRoSlaveId")
    val selectedFreeShippingCyteRoSlaveId: Long?,

    @SerializedName("TotalPrice")
    val totalPrice: BigDecimal?,

    @SerializedName("TotalPayment")
    val totalPayment: BigDecimal?,

    @SerializedName("NormalPromotionDiscount")
    val normalPromotionDiscount: BigDecimal?,

    @SerializedName("CyteRoDiscount")
    val cyteRoDiscount: BigDecimal?,

    @SerializedName("TotalFee")
    val shippingFee: BigDecimal?,

    @SerializedName("PromoCodeInfo")
    val promoCodeInfo: PromoCodeInfo?,

    @SerializedName("RetailStoreShippingInfo")
    val retailStoreShippingInfo: RetailStoreShippingInfo?,

    @SerializedName("NextStepButtonInfo")
    val nextStepButtonInfo: NextStepButtonInfo?,

    @SerializedName("NextStepAlert")
    val nextStepAlert: NextStepAlert?
) {
    /**
     * type holds the raw "StatisticsTypeDef" string and is not mapped to an enum here, so unknown
     * values pass through unchanged.
     */
    data class PayType(
        @SerializedName("DisplayName")
        val displayName: String?,

        @SerializedName("StatisticsTypeDef")
        val type: String?
    )

    /**
     * Gson binds the JSON key "Id" to slaveId, so a coupon entry here pairs with
     * selectedFreeShippingCyteRoSlaveId on the parent by this id.
     */
    data class ShippingCouponDetail(
        @SerializedName("Id")
        val slaveId: Long?,

        @SerializedName("DiscountPrice")
        val discountPrice: BigDecimal?
    )

    /**
     * Sale pages sit two levels deep, with groups holding pages, while sold-out pages are a flat
     * list on the parent that reuses the same SalePage type.
     */
    data class SalePageGroup(
        @SerializedName("SalePageList")
        val salePageList: List<SalePage>?
    )

    data class SalePage(
        @SerializedName("Title")
        val title: String?,

        @SerializedName("TotalPrice")
        val totalPrice: BigDecimal?,

        @SerializedName("Qty")
        val qty: Int?,

        @SerializedName("SalePageGiftList")
        val salePageGiftList: List<SalePageGift>?,

        @SerializedName("SaleProductSkuOuterId")
        val saleProductSkuOuterId: String?
    ) {
        /**
         * sellingQty is a nullable Int, so a missing quantity reads as null rather than zero.
         */
        data class SalePageGift(
            @SerializedName("Title")
            val title: String?,

            @SerializedName("SellingQty")
            val sellingQty: Int?
        )
    }

    /**
     * Both Boolean flags are nullable, so a missing flag arrives as null rather than false, and
     * callers must choose how to treat it.
     */
    data class Promotion(
        @SerializedName("PromotionConditionTypeDef")
        val promotionConditionTypeDef: String?,

        @SerializedName("PromotionConditionDiscountTypeDef")
        val promotionConditionDiscountTypeDef: String?,

        @SerializedName("IsPromotionMatchCondition")
        val isPromotionMatchCondition: Boolean?,

        @SerializedName("IsPromotionFreeGiftSoldOut")
        val isPromotionFreeGiftSoldOut: Boolean?,

        @SerializedName("PromotionConditionTitle")
        val conditionTitle: String?,

        @SerializedName("PromotionDiscountTitle")
        val discountTitle: String?
    )

    data class RetailStoreShippingInfo(
        @SerializedName("ForcedPurchasedList")
        val forcedPurchasedList: List<String>?
    )
}
