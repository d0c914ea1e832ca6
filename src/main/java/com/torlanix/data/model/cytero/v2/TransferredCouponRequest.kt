package com.torlanix.data.model.cytero.v2

/**
 * The request for the member's transferred coupons.
 */
class TransferredCouponRequest
