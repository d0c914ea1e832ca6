package com.torlanix.data.model.php

/**
 * The shop coupon list answer; a coupon's detail is a list holding that one coupon.
 */
class PhpCouponList(val feed: ArrayList<PhpCouponItem> = ArrayList())
