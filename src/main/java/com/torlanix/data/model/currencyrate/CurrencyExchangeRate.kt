package com.torlanix.data.model.currencyrate

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The exchange rates from one base currency to the others, keyed by currency code.
 */
data class CurrencyExchangeRate(
    @SerializedName("BaseCurrency")
    val baseCurrency: String?,
    @SerializedName("Rates")
    val rates: Map<String, BigDecimal>?,
)
