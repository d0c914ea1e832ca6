package com.torlanix.data.model.promotion.discount

/**
 * The answer of the shop's promotion discount list call.
 */
class PromotionDiscount
