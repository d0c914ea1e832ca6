package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * The answer of the member's loyalty points call.
 */
class TotalBalancePointReturnCode {
    @SerializedName("ReturnCode") val returnCode: String? = null
    @SerializedName("Data") val data: TotalBalancePointData? = null
    @SerializedName("Message") val message: String? = null
}
