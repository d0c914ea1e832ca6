/*
 * Gson model of the response to sending a forgotten membership card SMS, carrying only a return
 * code from the nested enum.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class SendForgottenMembershipCardSMSData(
    @SerializedName("ReturnCode")
    val returnCode: ReturnCode?
) {
    enum class ReturnCode {
        @SerializedName("API0001")
        API0001,

        @SerializedName("API0002")
        API0002,

        @SerializedName("API0009")
        API0009
    }
}
