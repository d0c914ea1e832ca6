package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Response data of sending a verify code by voice.
 */
data class SendVerifyCodeByVoice(
    @SerializedName("ReturnCode")
    val returnCode: ReturnCode?
) {
    /**
     * Any other code string deserializes to null; API0009 is the third recognised outcome here.
     */
    enum class ReturnCode {
        @SerializedName("API0001")
        API0001,

        @SerializedName("API0002")
        API0002,

        @SerializedName("API0009")
        API0009
    }
}
