/*
 * Maps the campaign type JSON string to its single constant.
 */
package com.torlanix.data.model.invitecode

import com.google.gson.annotations.SerializedName

enum class CampaignType {
    @SerializedName("CyteRo")
    CyteRo // 優惠券
}
