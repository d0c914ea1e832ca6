package com.torlanix.data.model.shoppingcart.v4

/**
 * How a cart group is kept while it ships: at room temperature, frozen or chilled.
 */
enum class TemperatureTypeDef {
    NORMAL,
    FREEZE,
    COLD;

    companion object {
        /** The names the delivery options give the same temperatures. */
        @JvmField val Normal = NORMAL
        @JvmField val Refrigerator = COLD
        @JvmField val Freezer = FREEZE

        /** The type of that name (any case); a group without a known type ships at room temperature. */
        @JvmStatic
        fun from(name: String?): TemperatureTypeDef = entries.find { it.name.equals(name, ignoreCase = true) } ?: NORMAL
    }
}
