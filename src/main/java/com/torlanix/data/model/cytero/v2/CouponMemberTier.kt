package com.torlanix.data.model.cytero.v2

/**
 * A member tier a coupon is for; the app reads none of its fields.
 */
class CouponMemberTier
