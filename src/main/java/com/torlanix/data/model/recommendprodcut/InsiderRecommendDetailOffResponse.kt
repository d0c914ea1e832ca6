/*
 * Gson maps the JSON "total", the "types" object as a String-to-Int map, and "data" as plain
 * strings.
 */
package com.torlanix.data.model.recommendprodcut

import com.google.gson.annotations.SerializedName

data class InsiderRecommendDetailOffResponse(
    @SerializedName("total")
    val total: Int?,
    @SerializedName("types")
    val strategyType: HashMap<String, Int>?,
    val data: List<String>?
)
