package com.torlanix.data.model.php

/**
 * A shop coupon: the coupon, the dates (text) between which it can be used, the content that
 * shows it and its shop.
 */
class PhpCouponItem(
    val coupon: PhpCoupon = PhpCoupon(),
    val start_date: String? = null,
    val end_date: String? = null,
    val content: PhpCouponContent = PhpCouponContent(),
    val shop: PhpCouponShop = PhpCouponShop(),
    val id: Long = 0,
)

/** What shows a shop coupon: its title and picture. */
class PhpCouponContent(val id: Int = 0, val title: String? = null, val uuid: String? = null)

/** The shop that gives a coupon. */
class PhpCouponShop(val title: String = "")
