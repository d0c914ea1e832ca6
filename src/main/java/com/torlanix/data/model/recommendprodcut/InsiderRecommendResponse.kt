/*
 * Gson maps the same fields as InsiderRecommendDetailOffResponse, except that each "data" entry is
 * an object, not a string.
 */
package com.torlanix.data.model.recommendprodcut

import com.google.gson.annotations.SerializedName

data class InsiderRecommendResponse(
    @SerializedName("total")
    val total: Int?,
    @SerializedName("types")
    val strategyType: HashMap<String, Int>?,
    val data: List<Data>?
) {
    /**
     * Gson reads only "item_id" from each entry and ignores any other keys.
     */
    data class Data(
        @SerializedName("item_id")
        val itemId: String?
    )
}
