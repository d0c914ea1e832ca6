package com.torlanix.data.model.cytero.v2

/**
 * The answer of the member's coupon list call.
 */
class MemberCouponResponse
