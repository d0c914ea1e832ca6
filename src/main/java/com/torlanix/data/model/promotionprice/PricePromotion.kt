/*
 * Holds a price promotion in one non-null shape, built from any of three sources: a GraphQL
 * PromotionPrice fragment, a PricePromotionModel or a PricePromotionResponse. Each factory
 * replaces missing values with defaults: 0 for the ID and times, empty strings for text and
 * BigDecimal.ZERO for the price. Because of this, callers cannot tell a real zero or empty value
 * apart from one that was absent.
 */
package com.torlanix.data.model.promotionprice

import pricepromotion.PricePromotionModel

import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.graphql.api.fragment.PromotionPrice

import java.math.BigDecimal

data class PricePromotion(
    val promotionEngineId: Long,
    val label: String,
    val price: BigDecimal,
    val memberCollectionId: String,
    val startDateTime: Long,
    val endDateTime: Long,
) {

    companion object {
        /**
         * A null fragment is accepted, and every field then takes its default. The price is
         * rebuilt as a BigDecimal from its toString text, and times are converted with
         * toEpochMillis.
         */
        fun from(promotion: PromotionPrice?): PricePromotion {
            return PricePromotion(
                promotionEngineId = promotion?.promotionEngineId?.toLong() ?: 0L,
                label = promotion?.label ?: "",
                price = promotion?.price?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO,
                memberCollectionId = promotion?.memberCollectionId ?: "",
                startDateTime = promotion?.startDateTime?.toEpochMillis() ?: 0L,
                endDateTime = promotion?.endDateTime?.toEpochMillis() ?: 0L,
            )
        }

        /**
         * Times are already Long values here, so they are copied without conversion.
         */
        fun from(promotion: PricePromotionModel): PricePromotion {
            return PricePromotion(
                promotionEngineId = promotion.promotionEngineId ?: 0L,
                label = promotion.label ?: "",
                price = promotion.price ?: BigDecimal.ZERO,
                memberCollectionId = promotion.memberCollectionId ?: "",
                startDateTime = promotion.startDateTime ?: 0L,
                endDateTime = promotion.endDateTime ?: 0L
            )
        }

        /**
         * Start and end times are read through timeLong, and a missing date gives 0.
         */
        fun from(promotion: PricePromotionResponse): PricePromotion {
            return PricePromotion(
                promotionEngineId = promotion.promotionEngineId ?: 0L,
                label = promotion.label ?: "",
                price = promotion.price ?: BigDecimal.ZERO,
                memberCollectionId = promotion.memberCollectionId ?: "",
                startDateTime = promotion.startDateTime?.timeLong ?: 0L,
                endDateTime = promotion.endDateTime?.timeLong ?: 0L,
            )
        }
    }
}
