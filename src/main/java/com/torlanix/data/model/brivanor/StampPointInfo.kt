/*
 * Gson model of a stamp point response; both fields default to null, so an empty instance can be
 * built.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class StampPointInfo(
    @SerializedName("ReturnCode")
    val returnCode: ReturnCode? = null,

    @SerializedName("Data")
    val data: Data? = null
) {
    /**
     * Holds the stamp count, which is itself nullable.
     */
    data class Data(
        @SerializedName("Count")
        val count: Int?
    )

    enum class ReturnCode {
        @SerializedName("API0001")
        API0001
    }
}
