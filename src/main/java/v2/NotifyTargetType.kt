package v2

/** The TargetType of a push message: which screen the message opens. */
enum class NotifyTargetType {
    AllCyteRo, Coupon, CouponList, CyteRo, CyteRoCustom, CyteRoCustomList, CyteRoList, EVoucher,
    FreeShippingCyteRo, FreeShippingCyteRoList, GiftCyteRo, GiftCyteRoList, HotSaleWeekly, Invoice, InvoiceV2,
    LocationList, LocationRewardPoint, Login, LoyaltyPoint, MGOInvitingFriends, MallSalePageCategory,
    MemberProfile, MyCouponList, MyCyteRo, MyCyteRoCustom, MyCyteRoGiftTab, MyCyteRoStoreTab,
    MyFreeShippingCyteRo, MyGiftCyteRo, PartialPickupHistory, PartialPickupList, QuestionList, RegularOrder,
    SalePage, ShopSalePageCategory, Stamp, SubscriptionOrder, TradesOrderDetail, TradesOrderDetailV2,
    TradesOrderList, Unknown;

    companion object {
        /** The type named exactly [name]; Unknown for null or any other name. */
        @JvmStatic
        fun from(name: String?): NotifyTargetType = entries.firstOrNull { it.name == name } ?: Unknown
    }
}
