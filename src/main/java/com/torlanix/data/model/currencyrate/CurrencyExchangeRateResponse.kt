/*
 * Gson fills this class from a currency-rate reply, matching the ReturnCode, Message and Data JSON
 * keys.
 */
package com.torlanix.data.model.currencyrate

import com.google.gson.annotations.SerializedName

data class CurrencyExchangeRateResponse(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val data: List<CurrencyExchangeRate>,
)
