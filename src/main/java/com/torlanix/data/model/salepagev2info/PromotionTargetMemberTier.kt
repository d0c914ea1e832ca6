package com.torlanix.data.model.salepagev2info

import com.google.gson.annotations.SerializedName

/**
 * A member tier a promotion is limited to, by the name of its member card.
 */
class PromotionTargetMemberTier(
    @SerializedName("CrmShopMemberCardName")
    val crmShopMemberCardName: String? = null,
)
