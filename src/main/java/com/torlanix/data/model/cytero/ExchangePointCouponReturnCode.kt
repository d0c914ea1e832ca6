package com.torlanix.data.model.cytero

/**
 * The answer of the point-to-coupon exchange call.
 */
class ExchangePointCouponReturnCode
