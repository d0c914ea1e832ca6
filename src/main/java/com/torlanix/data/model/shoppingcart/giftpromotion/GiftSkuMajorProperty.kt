/*
 * Holds one property entry, a name plus two set strings, which Gson reads from the keys Name,
 * PropertySet and PropertyNameSet.
 */
package com.torlanix.data.model.shoppingcart.giftpromotion

import com.google.gson.annotations.SerializedName

data class GiftSkuMajorProperty(
    @SerializedName("Name")
    val name: String,

    @SerializedName("PropertySet")
    val propertySet: String,

    @SerializedName("PropertyNameSet")
    val propertyNameSet: String
)
