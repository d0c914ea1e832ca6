package com.torlanix.data.model.cytero.v2

/**
 * One option of the custom coupon filter; the app reads none of its fields.
 */
class CouponCustomFilterOption
