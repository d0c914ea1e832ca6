/*
 * Validation rules a membership card operation may require, read by Gson under names equal to the
 * constant names.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

enum class MembershipCardOperationValidateRule {
    @SerializedName("None")
    None,

    // 短会员卡号
    @SerializedName("SuffixMembershipCardCode")
    SuffixMembershipCardCode,

    // 前置会员卡号
    @SerializedName("PrefixMembershipCardCode")
    PrefixMembershipCardCode,

    // 全会员卡号
    @SerializedName("FullMembershipCardCode")
    FullMembershipCardCode,

    // 手机验证码
    @SerializedName("CellphoneVerifyCode")
    CellphoneVerifyCode,

    // Not in options
    @SerializedName("Unknown")
    Unknown;

    companion object {
        /**
         * Matches the exact, case-sensitive constant name, so null or a value like "full" returns
         * Unknown instead of throwing.
         */
        fun from(rule: String?): MembershipCardOperationValidateRule {
            return values().find { it.name == rule } ?: Unknown
        }
    }
}
