/*
 * Gson sets these mutable fields by their SerializedName keys. Because the class has a no-arg
 * constructor, fields absent from the JSON keep the initial values set here.
 */
package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * One shipping type the checkout offers: its profile, area, fees, shipping promotions and the
 * delivery types under it.
 */
class DisplayShippingType {
    @SerializedName("ShippingProfileTypeDef")
    var shippingProfileTypeDef: String? = null

    @SerializedName("Name")
    var name: String? = null

    @SerializedName("ShippingAreaId")
    var shippingAreaId: String? = null

    @SerializedName("TotalFee")
    var totalFee: BigDecimal = BigDecimal.ZERO

    @SerializedName("Fee")
    var fee: BigDecimal = BigDecimal.ZERO

    @SerializedName("IsRecommand")
    var isRecommand: Boolean = false

    @SerializedName("TotalPromotionDiscount")
    var totalPromotionDiscount: BigDecimal = BigDecimal.ZERO

    @SerializedName("PayShippingPromotionList")
    var payShippingPromotionList: List<PayShippingPromotion>? = null

    /**
     * A missing key leaves this as an empty list. An explicit JSON null still sets it to null,
     * because Gson assigns null to non-primitive fields.
     */
    @SerializedName("DeliveryTypeList")
    var deliveryTypeList: List<DeliveryType> = emptyList()
}
