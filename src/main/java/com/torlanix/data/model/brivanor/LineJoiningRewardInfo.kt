/*
 * Gson maps a response's ReturnCode and Message strings into this holder, parsing Data as a nested
 * LineJoiningRewardInfoData.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class LineJoiningRewardInfo(

    @SerializedName("ReturnCode")
    val returnCode: String?,

    @SerializedName("Message")
    val message: String?,

    @SerializedName("Data")
    val data: LineJoiningRewardInfoData,
)
