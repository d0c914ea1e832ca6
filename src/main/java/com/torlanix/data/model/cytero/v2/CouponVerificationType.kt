/*
 * Enum of verification types keyed by typeDef strings that match their Gson names, with a
 * case-insensitive lookup.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

enum class CouponVerificationType(val typeDef: String) {
    @SerializedName("AppAndWeb") App("AppAndWeb"),
    @SerializedName("FrontlineOrPos") POSScan("FrontlineOrPos");

    companion object {
        fun from(typeDef: String?): CouponVerificationType {
            // Null or unmatched input falls back to App, while "frontlineorpos" matches POSScan
            // because case is ignored.
            return values().firstOrNull { it.typeDef.equals(typeDef, true) } ?: App
        }
    }
}
