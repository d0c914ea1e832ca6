package com.torlanix.data.model.php

/**
 * The coupon of a shop coupon entry; its kind tells, for example, a first-download coupon.
 */
class PhpCoupon(
    val kind: String = "",
)
