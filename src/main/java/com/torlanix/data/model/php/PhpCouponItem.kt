package com.torlanix.data.model.php

/**
 * A shop coupon: the coupon and the dates (text) between which it can be used.
 */
class PhpCouponItem(
    val coupon: PhpCoupon = PhpCoupon(),
    val start_date: String? = null,
    val end_date: String? = null,
)
