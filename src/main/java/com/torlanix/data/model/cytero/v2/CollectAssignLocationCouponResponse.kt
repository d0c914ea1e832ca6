package com.torlanix.data.model.cytero.v2

/**
 * The answer of the call that collects a coupon for a store.
 */
class CollectAssignLocationCouponResponse
