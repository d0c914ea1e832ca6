/*
 * Gson model of a point transfer response: a return code read into the nested enum, which lists
 * two values, plus an optional message.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Response data of transferring points.
 */
data class TransferPointData(
    @SerializedName("ReturnCode")
    val returnCode: ReturnCode,
    @SerializedName("Message")
    val message: String?
) {

    enum class ReturnCode {
        @SerializedName("API0001")
        API0001,

        @SerializedName("API0002")
        API0002,
    }
}
