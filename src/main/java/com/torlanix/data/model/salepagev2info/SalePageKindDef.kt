package com.torlanix.data.model.salepagev2info

/**
 * The kind of a sale page. Only a normal page can be edited in the cart (the cart tests the
 * position, so the order is kept).
 */
enum class SalePageKindDef {
    Exclusive,
    Normal,
    Hidden;

    companion object {
        /** The kind of that name, or null for none or an unknown one. */
        @JvmStatic
        fun from(name: String?): SalePageKindDef? = entries.find { it.name == name }
    }
}
