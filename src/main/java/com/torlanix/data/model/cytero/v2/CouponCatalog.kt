package com.torlanix.data.model.cytero.v2

/**
 * A catalog a coupon belongs to; the app reads none of its fields.
 */
class CouponCatalog
