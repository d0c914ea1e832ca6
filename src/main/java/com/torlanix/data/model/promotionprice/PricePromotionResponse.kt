/*
 * Holds one price promotion parsed from JSON and parcelable for passing between Android
 * components; every field is nullable because Gson leaves absent keys null. The companion's from
 * turns a JSON array string into a list of these.
 */
package com.torlanix.data.model.promotionprice

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.torlanix.data.model.gson.TorlanixDate
import json.JsonHelper
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class PricePromotionResponse(

    @field:SerializedName("PromotionEngineId")
    val promotionEngineId: Long?,

    @field:SerializedName("Label")
    val label: String?,

    @field:SerializedName("Price")
    val price: BigDecimal?,

    @field:SerializedName("MemberCollectionId")
    val memberCollectionId: String?,

    @field:SerializedName("StartDateTime")
    val startDateTime: TorlanixDate?,

    @field:SerializedName("EndDateTime")
    val endDateTime: TorlanixDate?,
) : Parcelable{
    companion object {
        @JvmStatic
        fun from(json: String?): List<PricePromotionResponse> {
            if (json.isNullOrEmpty()) return emptyList()
            // Malformed input yields an empty list instead of an error; e.g. the text "null" makes
            // Gson return null, the !! throws, and the catch returns emptyList().
            return try {

                JsonHelper.gson.fromJson<List<PricePromotionResponse>>(
                    json,
                    object : TypeToken<List<PricePromotionResponse>>() {}.type
                )!!
            } catch (t: Throwable) {
                emptyList()
            }
        }
    }
}
