/*
 * Holds the card unbind response, of which Gson reads only ReturnCode; any other JSON field is
 * ignored.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * 會員解綁卡片IR回傳的資料
 *
 * ReturnCode為API回應狀態碼
 * */
data class MemberCardUnbindData(

    @SerializedName("ReturnCode")
    val returnCode: ReturnCode,
) {

    /**
     * Gson maps API0002 to API0002 here, and any unlisted string to null.
     */
    enum class ReturnCode {

        @SerializedName("API0001")
        API0001,

        @SerializedName("API0002")
        API0002,
    }
}
