/*
 * Maps price display modes, given as JSON names or GraphQL enum values, to one local enum.
 */
package com.torlanix.data.model.salepage

import com.google.gson.annotations.SerializedName
import com.torlanix.graphql.api.type.PriceDisplayType as NYGraphqlPriceDisplayType

enum class PriceDisplayType(val raw: String) {

    @SerializedName("Price")
    Price("Price"),

    @SerializedName("PointPay")
    PointPay("PointPay");

    companion object {
        fun from(data: String?): PriceDisplayType {
            // Matching ignores case, and null or unknown text falls back to Price; for example,
            // "pointpay" gives PointPay.
            return values().find { it.raw.equals(data, true) } ?: Price
        }

        fun from(type: NYGraphqlPriceDisplayType?): PriceDisplayType = from(type?.rawValue)
    }
}
