/*
 * Holds the member card bind response as Gson parses it: a fixed set of return codes, an optional
 * Data that wraps the membership card code, and a message.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * 會員綁卡回傳資料
 *
 * ReturnCode為API回應狀態碼
 * Data回應註冊、綁定、切換的資料
 * Message提示訊息
 * */
data class MemberBindCardData(
    /**
     * API回應狀態碼
     */
    @SerializedName("ReturnCode")
    val returnCode: ReturnCode,

    /**
     * 回應註冊、綁定、切換的資料
     */
    @SerializedName("Data")
    val data: Data?,

    /**
     * 提示訊息
     */
    @SerializedName("Message")
    val message: String?,
) {
    /**
     * Data can be null, and so can the card code inside it.
     */
    data class Data(

        @SerializedName("MembershipCardCode")
        val membershipCardCode: String?,
    )

    /**
     * Gson matches each JSON string to a constant by its SerializedName, so any code other than
     * the two listed deserializes as null.
     */
    enum class ReturnCode {

        @SerializedName("API0001")
        API0001,

        @SerializedName("API0002")
        API0002,
    }
}
