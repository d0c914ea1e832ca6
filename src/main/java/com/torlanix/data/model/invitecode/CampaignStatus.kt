/*
 * Maps campaign status strings from JSON to these constants by their serialized names.
 */
package com.torlanix.data.model.invitecode

import com.google.gson.annotations.SerializedName

enum class CampaignStatus {
    @SerializedName("Success")
    Success, // 狀態符合，獲取優惠券

    @SerializedName("OverQuota")
    OverQuota, // 狀態符合，但沒有剩餘配額可以兌換成優惠券

    @SerializedName("None")
    None // 狀態不符合，沒有任何狀況
}
