package com.torlanix.data.model.promotion.v2

/**
 * The answer of the promotion sale page list call.
 */
class PromoteSalePage
