package app.shipping.radio

import app.shoppingcart.checkout.ShippingTypeItem

/** Taps on a shipping type row of checkout: the row, its other-option button, or an oversea row. */
interface OnCheckRadioClickListener {
    fun onItemClick(position: Int, wrapper: ShippingTypeItem)
    fun onOtherOptionClick(position: Int, wrapper: ShippingTypeItem)
    /** An oversea row names its delivery type by id. */
    fun onOverseaClick(deliveryTypeId: Int?)
}
