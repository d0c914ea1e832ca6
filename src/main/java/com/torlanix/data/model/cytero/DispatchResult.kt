/*
 * Gson target for a promo-code dispatch result. Every field is nullable, so a key missing from the
 * JSON stays null and callers must check each one.
 */
package com.torlanix.data.model.cytero

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

data class DispatchResult(
    @SerializedName("PromoCodeId")
    val promoCodeId: Long?,
    @SerializedName("PromoCodeSlaveId")
    val promoCodeSlaveId: Long?,
    @SerializedName("PromoCodeType")
    val promoCodeType: DispatchCodeType?,
    @SerializedName("UsingStartDateTime")
    val usingStartDateTime: TorlanixDate?,
    @SerializedName("DisplayMessage")
    val displayMessage: String?
)
