/*
 * Parses a JSON array of promotion prices with the shared Gson instance and converts each entry to
 * a SkuPricePromotion with defaults for missing fields. from and toJson form a round trip, and
 * parse failures become an empty list.
 */
package com.torlanix.data.model.salepagev2info

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.SkuDiscountPrice
import com.torlanix.data.model.promotionprice.SkuPricePromotion
import json.JsonHelper
import java.math.BigDecimal

data class PromotionPrice(
    @SerializedName("PriceList")
    val priceList: List<SkuPromotionPrice>?,
    @SerializedName("PromotionEngineId")
    val promotionEngineId: Long?,
    @SerializedName("MemberCollectionId")
    val memberCollectionId: String?,
    @SerializedName("StartDateTime")
    val startDateTime: TorlanixDate?,
    @SerializedName("EndDateTime")
    val endDateTime: TorlanixDate?,
    @SerializedName("Label")
    val label: String?,
) {

    /**
     * A null id or time becomes 0, a null label or member collection id becomes an empty string,
     * and a null price list becomes an empty list.
     */
    fun toSkuPricePromotion(): SkuPricePromotion {
        return SkuPricePromotion(
            promotionEngineId = promotionEngineId ?: 0L,
            label = label ?: "",
            priceList = priceList?.map {
                // A missing skuId becomes 0 and a missing price becomes BigDecimal.ZERO.
                SkuDiscountPrice(
                    skuId = it.skuId ?: 0L,
                    price = it.price ?: BigDecimal.ZERO,
                )
            } ?: listOf(),
            memberCollectionId = memberCollectionId ?: "",
            startDateTime = startDateTime?.timeLong ?: 0L,
            endDateTime = endDateTime?.timeLong ?: 0L,
        )
    }

    companion object {
        @JvmStatic
        fun from(json: String?): List<PromotionPrice> {
            return if (json.isNullOrEmpty()) {
                listOf()
            } else {
                // Malformed JSON, or a literal "null" that makes fromJson return null and trips
                // !!, yields an empty list instead of throwing.
                runCatching {
                    JsonHelper.gson.fromJson<List<PromotionPrice>>(
                        json,
                        object : TypeToken<List<PromotionPrice>>() {}.type,
                    )!!
                }.getOrElse {
                    listOf()
                }
            }
        }

        @JvmStatic
        fun toJson(promotionList: List<PromotionPrice>?): String {
            // A null list serialises to an empty string, which from reads back as an empty list.
            return promotionList?.let {
                JsonHelper.gson.toJson(it)
            }.orEmpty()
        }
    }
}
