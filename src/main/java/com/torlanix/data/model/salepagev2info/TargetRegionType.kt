/*
 * Maps a region type string to its constant, ignoring case; unknown strings give null.
 */
package com.torlanix.data.model.salepagev2info

enum class TargetRegionType(val value: String) {
    All("All"),
    CountryRegion("CountryRegion");

    companion object {
        @JvmStatic
        fun from(value: String): TargetRegionType? {
            return values().find { it.value.equals(value, ignoreCase = true) }
        }
    }
}
