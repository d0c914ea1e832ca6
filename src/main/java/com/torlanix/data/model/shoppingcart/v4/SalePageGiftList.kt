package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A gift that comes with a sale page of the cart.
 */
@Parcelize
class SalePageGiftList(
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("Qty")
    val qty: Int = 0,
) : Parcelable
