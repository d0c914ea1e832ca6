/*
 * Decodes, via Gson, a response that holds only a nullable return code.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class IsMemberCardForgottenEnable(
    @SerializedName("ReturnCode")
    val returnCode: ReturnCode?
) {
    /**
     * Has the same four codes as the card-list response enum, plus API0009.
     */
    enum class ReturnCode {
        @SerializedName("API0001")
        API0001,
        @SerializedName("API0002")
        API0002,
        @SerializedName("API0007")
        API0007,
        @SerializedName("API0008")
        API0008,
        @SerializedName("API0009")
        API0009,
    }
}
