package app.cms.config

/**
 * The items a shop can put in its member zone, by the keys its settings list them under.
 */
enum class CmsMemberItem {
    NONE,
    PRESENT_OPEN_CARD,
    PRESENT_BIRTHDAY,
    REWARD_POINT,
    INVOICE,
    CHANGE_PASSWORD,
    MEMBER_INFO,
    MEMBER_RIGHT,
    LOGOUT,
    LEVEL_DESCRIPTION,
    CUSTOM_LINK,
    VIP_OTHER_INFO,
    QUESTION,
    SHOP_QA,
    LOCATION_BOOK,
    LOYALTY_POINT,
    COUPON_POINT_EXCHANGE,
    REGULAR_ORDER_MANAGEMENT;

    companion object {
        /** The item of a settings key, compared without case; an unknown key is NONE. */
        fun fromString(key: String?): CmsMemberItem = entries.firstOrNull { it.name.equals(key, true) } ?: NONE
    }
}
