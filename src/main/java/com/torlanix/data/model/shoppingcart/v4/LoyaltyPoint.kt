package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * The loyalty points block of the cart: whether the member pays part of it with points.
 */
class LoyaltyPoint(
    @SerializedName("IsUsing")
    val isUsing: Boolean = false,
)
