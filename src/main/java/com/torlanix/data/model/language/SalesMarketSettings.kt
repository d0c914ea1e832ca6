/*
 * Holds the sales market and currency strings read from JSON, and either may be null.
 */
package com.torlanix.data.model.language

import com.google.gson.annotations.SerializedName

data class SalesMarketSettings(
    @SerializedName("SalesMarket")
    val salesMarket: String?,

    @SerializedName("SalesCurrency")
    val salesCurrency: String?
)
