package com.torlanix.data.model.promotion.v3

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * @param CrmShopMemberCardId the CrmShopMemberCard Id
 * @param CrmShopMemberCardName the CrmShopMemberCard Name
 * @param Id promotion member tier id
 * */
@Parcelize
data class PromotionEngineMemberTierList(
    val CrmShopMemberCardId: Int,
    val CrmShopMemberCardName: String,
    val Id: Int,
) : Parcelable
