package com.torlanix.data.model.lansavio

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The shop's shopping notice, as HTML.
 */
@Parcelize
data class ShopShoppingNoticeData(
    @SerializedName("ShoppingNoticeHtml")
    val shoppingNoticeHtml: String? = null,
) : Parcelable
