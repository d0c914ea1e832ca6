package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue

enum class BoardWorkContentType(override val rawValue: String) : EnumValue {
    /**
     * 圖片
     */
    IMAGE("Image"),
    /**
     * 影片
     */
    VIDEO("Video"),
    /**
     * An enum value that may be returned in responses that is not known to this version of the
     * library. Callers should check for this value.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Returns UNKNOWN__ for any raw value other than "Image" or "Video", including an empty
         * string.
         */
        fun safeValueOf(rawValue: String): BoardWorkContentType {
            return values().find { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
