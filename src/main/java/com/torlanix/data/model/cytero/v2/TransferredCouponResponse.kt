package com.torlanix.data.model.cytero.v2

/**
 * The answer of the transferred coupon call.
 */
class TransferredCouponResponse
