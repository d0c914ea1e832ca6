package com.torlanix.data.model.promotion

import com.google.gson.annotations.SerializedName

/**
 * One tab of the promotion list settings: its kind and the title it shows.
 */
class PromotionTab(
    @SerializedName("Type") val type: PromotionTabType?,
    @SerializedName("Text") val text: String?,
)
