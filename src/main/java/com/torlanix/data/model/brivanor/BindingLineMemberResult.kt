/*
 * Maps a reply code string to a named outcome, so callers can branch on an enum instead of on raw
 * codes.
 */
package com.torlanix.data.model.brivanor

/**
 * 回覆code，無對應時為[Unknown]
 */
enum class BindingLineMemberResult(val code: String) {
    Success("API3348"),
    SuccessWithoutCoupon("API3352"),
    BindingDuplication("API3345"),
    NoLineId("API3349"),
    NoFriendNoCouponCampaign("API3346"),
    NoFriendHaveCouponCampaign("API3350"),
    HadTakenCoupon("API3347"),
    CouponTakenOver("API3351"),
    CellPhoneEmpty("API3035"),
    SystemError("API3329"),
    NoRegister("API3503"),
    Unknown("Unknown");

    companion object {
        @JvmStatic
        fun from(code: String?): BindingLineMemberResult {
            // Scans every entry in order; a null or unmatched code, such as "API9999", falls
            // through to Unknown.
            for (result in values()) {
                if (result.code == code) {
                    return result
                }
            }
            return Unknown
        }
    }
}
