/*
 * Maps the member-info response JSON through Gson into nested data classes, with a message and
 * return code around an optional Data object that holds the avatar, tier settings, CRM tier data
 * and membership cards. Every parameter has a default, so Kotlin emits a no-argument constructor
 * and keys missing from the JSON keep their defaults.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.ArrayList

/**
 * 描述：Zone API complexMemberInfo 回傳的資料格式。
 */
data class ComplexMemberInfoRoot(
    @SerializedName("Message")
    val message: String = "",

    @SerializedName("ReturnCode")
    val returnCode: String = "",

    @SerializedName("Data")
    val data: ComplexMemberInfoData? = null
) {
    /**
     * Data is null when the key is absent, and both lists are null rather than empty when missing,
     * so callers must check before reading.
     */
    data class ComplexMemberInfoData(
        @SerializedName("AvatarUrl")
        val avatarUrl: String = "",

        @SerializedName("MemberTierSettings")
        val memberTierSettings: List<MemberTierSettings>? = null,

        @SerializedName("CrmMemberTierData")
        val crmMemberTierData: CrmMemberTierData? = null,

        @SerializedName("MembershipCards")
        val membershipCards: List<MembershipCardInfo>? = null
    ) {
        /**
         * Level and trade sum stay null when absent, which keeps a missing value apart from zero;
         * BigDecimal keeps the sum's decimals exact.
         */
        data class CrmMemberTierData(
            @SerializedName("MemberCardName")
            val memberCardName: String = "",

            @SerializedName("CrmMemberTierLevel")
            val crmMemberTierLevel: Int? = null,

            @SerializedName("MemberCardImagePath")
            val memberCardImagePath: String = "",

            @SerializedName("TradesSum")
            val tradesSum: BigDecimal? = null,
        )

        /**
         * Level falls back to -1 when the key is missing, and both condition lists start empty.
         */
        data class MemberTierSettings(
            @SerializedName("Level")
            val level: Int = -1,

            @SerializedName("UpgradeConditionList")
            val upgradeConditionList: ArrayList<MemberUpgradeCondition> = ArrayList(),

            @SerializedName("RenewConditionList")
            val renewConditionList: ArrayList<MemberRenewCondition> = ArrayList(),

            @SerializedName("IsSpecificItemLevel")
            val isSpecificItemLevel: Boolean? = null,

            @SerializedName("IsHiddenLevel")
            val isHiddenLevel: Boolean? = null,
        )

        /**
         * Nullable amounts keep a missing value from being read as zero.
         */
        data class MembershipCardInfo(
            @SerializedName("MembershipCardCode")
            val membershipCardCode: String = "",

            @SerializedName("IsDefault")
            val isDefault: Boolean? = null,

            @SerializedName("ImageUrl")
            val imageUrl: String = "",

            @SerializedName("Points")
            val points: BigDecimal? = null,

            @SerializedName("PointsToDollars")
            val pointsToDollars: BigDecimal? = null,

            @SerializedName("WalletAmount")
            val walletAmount: BigDecimal? = null,
        )
    }
}
