/*
 * Exception whose required message replaces the inherited nullable one.
 */
package com.torlanix.module.coupon.service

class ExchangeCouponException(override val message: String) : Exception()
