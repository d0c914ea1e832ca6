package coupontype

/** How a coupon shows on the in-store use page: an e-coupon, a gift, a custom e-coupon or a shop coupon. */
enum class CouponDisplayType { CyteRo, Gift, CyteRoCustom, ShopCoupon, Unknown }
