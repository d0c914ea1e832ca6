/*
 * Enum of discount kinds that Gson reads from JSON strings spelled exactly like the constant
 * names; an unrecognised string deserializes to null.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

enum class CouponDiscountType {
    @SerializedName("ByPrice") ByPrice,
    @SerializedName("ByPercent") ByPercent,
    @SerializedName("Gift") Gift,
    @SerializedName("FreeShipping") FreeShipping,
    @SerializedName("FreeShippingByPrice") FreeShippingByPrice,
    @SerializedName("FreeShippingByPercent") FreeShippingByPercent
}
