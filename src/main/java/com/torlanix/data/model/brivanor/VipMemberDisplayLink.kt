package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * The answer of the member zone custom links call.
 */
class VipMemberDisplayLink {
    @SerializedName("ReturnCode") val returnCode: String? = null
    @SerializedName("Data") val data: List<VipMemberDisplayLinkData>? = null
}
