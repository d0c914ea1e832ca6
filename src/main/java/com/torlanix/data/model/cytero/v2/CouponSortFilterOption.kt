package com.torlanix.data.model.cytero.v2

/**
 * One option of the coupon sort filter; the app reads none of its fields.
 */
class CouponSortFilterOption
