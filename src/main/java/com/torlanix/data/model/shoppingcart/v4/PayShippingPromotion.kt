package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The promotion shown on a shipping option: a tag and a message, each with its colours ("#RRGGBB").
 */
@Parcelize
data class PayShippingPromotion(
    @SerializedName("Tag")
    val tag: Label? = null,
    @SerializedName("Title")
    val title: Label? = null,
) : Parcelable {

    @Parcelize
    data class Label(
        @SerializedName("Text")
        val text: String? = null,
        @SerializedName("Color")
        val color: String? = null,
        @SerializedName("BackgroundColor")
        val backgroundColor: String? = null,
    ) : Parcelable
}
