/*
 * Lists the return codes Gson can read into MemberInfoData, and any unlisted code string parses to
 * null.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

enum class MemberInfoReturnCode {
    @SerializedName("API0001")
    API0001,

    @SerializedName("API0002")
    API0002,

    @SerializedName("API0003")
    API0003,
}
