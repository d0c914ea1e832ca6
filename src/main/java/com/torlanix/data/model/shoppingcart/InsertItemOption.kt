/*
 * Optional delivery settings sent inside AddToShoppingCartRequest, all as plain integers.
 */
package com.torlanix.data.model.shoppingcart

import com.google.gson.annotations.SerializedName

data class InsertItemOption(
        @SerializedName("OptionEnum") val optionEnum: Int,
        @SerializedName("DeliverPeriod") val deliverPeriod: Int,
        @SerializedName("MaxDeliverCount") val maxDeliverCount: Int
)
