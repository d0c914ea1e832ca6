package com.torlanix.data.model.php

/**
 * A shop coupon.
 */
class PhpCouponItem
