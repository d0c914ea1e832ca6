package yd

/** Told when a basket line would hold more than the SKU has for sale. */
interface SellingQtyListener {
    fun onExceedSellingQty(qty: Int)
}
