package com.torlanix.data.model.salepagev2info

/**
 * The kind of a sale page. The cart tags an exclusive page by its position (ordinal 1), so the
 * order is kept.
 */
enum class SalePageKindDef {
    Normal,
    Exclusive,
    Hidden;

    companion object {
        /** The kind of that name, or null for none or an unknown one. */
        @JvmStatic
        fun from(name: String?): SalePageKindDef? = entries.find { it.name == name }
    }
}
