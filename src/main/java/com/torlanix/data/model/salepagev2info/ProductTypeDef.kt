/*
 * Maps a product type string to its constant, ignoring case; unknown strings give null.
 */
package com.torlanix.data.model.salepagev2info

enum class ProductTypeDef(val type: String) {
    Virtual("Virtual"),
    Physical("Physical"),
    ;

    companion object {
        @JvmStatic
        fun from(type: String): ProductTypeDef? {
            return values().firstOrNull { it.type.equals(type, ignoreCase = true) }
        }
    }

}
