/*
 * Gson envelope pairing a return code and message with a setup item under Data.
 */
package com.torlanix.data.model.cytero

import com.google.gson.annotations.SerializedName

data class MemberCouponSetupReturnData(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Data")
    val memberCouponSetupItem: MemberCouponSetupItem? = MemberCouponSetupItem(),
    @SerializedName("Message")
    val message: String?
)
