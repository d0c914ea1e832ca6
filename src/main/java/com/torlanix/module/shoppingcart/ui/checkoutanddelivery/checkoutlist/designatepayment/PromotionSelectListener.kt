package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.designatepayment

import promotion.PromotionItem

/** A promotion of the designated pay type was chosen. */
fun interface PromotionSelectListener {
    fun onPromotionSelected(item: PromotionItem)
}
