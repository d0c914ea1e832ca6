/*
 * Gson fills this immutable data class from the Title, PropertyList and DisplayPropertyName keys,
 * nesting GiftSkuMajorProperty entries.
 */
package com.torlanix.data.model.shoppingcart.giftpromotion

import com.google.gson.annotations.SerializedName

data class GiftSkuMajor(
    @SerializedName("Title")
    val title: String,

    @SerializedName("PropertyList")
    val propertyList: List<GiftSkuMajorProperty>,

    @SerializedName("DisplayPropertyName")
    val displayPropertyName: String
)
