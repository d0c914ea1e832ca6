/*
 * Groups the data a member card displays: settings, tier, name, avatar, default card, and nullable
 * amounts for price, points, their dollar value and wallet.
 */
package com.torlanix.data.model.cms.model.data

import com.torlanix.data.model.brivanor.ComplexMemberInfoRoot
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import java.math.BigDecimal

/**
 * Every property has a default, so CmsMemberCard() builds an empty card with isLoading set to
 * true.
 */
data class CmsMemberCard(
    var isLoading: Boolean = true,
    var settings: VIPMemberDisplaySettingsData? = null,
    var renewalOrUpgradePrice: BigDecimal? = null,
    var avatarUrl: String = "",
    var crmMemberTier: ComplexMemberInfoRoot.ComplexMemberInfoData.CrmMemberTierData? = null,
    var fullName: String = "",
    var memberDefaultCard: MemberCard = MemberCard(),
    var point: BigDecimal? = null,
    var pointToDollars: BigDecimal? = null,
    var walletAmount: BigDecimal? = null,
)
