package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue

enum class AppPushNotificationEnum(override val rawValue: String) : EnumValue {
    /**
     * 活動選項
     */
    ACTIVITY("Activity"),
    /**
     * 送貨選項
     */
    SHIPPING("Shipping"),
    /**
     * 取貨選項
     */
    SHIPPINGARRIVED("ShippingArrived"),
    /**
     * 退貨選項
     */
    RETURNGOODSFINISH("ReturnGoodsFinish"),
    /**
     * 退款選項
     */
    REFUNDFINISH("RefundFinish"),
    /**
     * 客服選項
     */
    CUSTOMERSERVICE("CustomerService"),
    /**
     * 願望清單選項
     */
    TRACELIST("TraceList"),
    /**
     * 訂單選項
     */
    TRADESORDER("TradesOrder"),
    /**
     * 電子票卷
     */
    CYTERO("CyteRo"),
    /**
     * An enum value that may be returned in responses that is not known to this version of the
     * library. Callers should check for this value.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Maps a raw server string to an entry; any string with no exact, case-sensitive match
         * yields UNKNOWN__ instead of throwing.
         */
        fun safeValueOf(rawValue: String): AppPushNotificationEnum {
            // Linear scan over values() on each call; the list is small, so no lookup map is kept.
            return values().find { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
