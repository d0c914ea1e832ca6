/*
 * Holds a badge's image URLs by aspect ratio, read from JSON under lower- or upper-camel-case
 * names.
 */
package com.torlanix.data.model.displaytag

import com.google.gson.annotations.SerializedName

data class ProductBadgeImageUrl(
    @SerializedName(value = "ratioOneToOne", alternate = ["RatioOneToOne"])
    val oneToOneUrl: String?,
    @SerializedName(value = "ratioThreeToFour", alternate = ["RatioThreeToFour"])
    val threeToFourUrl: String?,
)
