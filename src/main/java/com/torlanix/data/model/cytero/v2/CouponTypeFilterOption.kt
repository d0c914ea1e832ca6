package com.torlanix.data.model.cytero.v2

/**
 * One option of the coupon type filter; the app reads none of its fields.
 */
class CouponTypeFilterOption
