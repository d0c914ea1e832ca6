package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue

enum class EmailNotificationEnum(override val rawValue: String) : EnumValue {
    /**
     * 客服
     */
    CUSTOMERSERVERREPLY("CustomerServerReply"),
    /**
     * 優惠券到期
     */
    ECOUPONEXPIRE("CyteRoExpire"),
    /**
     * 電子郵件行銷
     */
    EDM("EDM"),
    /**
     * 簡訊電子報
     */
    EDMSMS("EdmSMS"),
    /**
     * 降價
     */
    PRICEREDUCTION("PriceReduction"),
    /**
     * 系統簡訊通知
     */
    SYSTEMSMS("SystemSMS"),
    /**
     * 訂單
     */
    TRADESORDER("TradesOrder"),
    /**
     * An enum value that may be returned in responses that is not known to this version of the
     * library. Callers should check for this value.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Matching is exact on rawValue, so "EDMSMS" falls back to UNKNOWN__ because the raw value
         * is "EdmSMS".
         */
        fun safeValueOf(rawValue: String): EmailNotificationEnum {
            return values().find { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
