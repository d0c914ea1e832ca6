/*
 * Exception carrying a required, non-null message that overrides Throwable's own.
 */
package com.torlanix.module.coupon.service

class TakeCouponException(override val message: String) : Exception()
