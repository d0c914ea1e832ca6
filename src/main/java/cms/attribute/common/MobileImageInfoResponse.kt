/*
 * Holds an image's width and height read from JSON through Gson, with equality, hashing and text
 * built from that pair, so two instances with the same numbers compare equal.
 */
package cms.attribute.common

import com.google.gson.annotations.SerializedName

class MobileImageInfoResponse {
    @SerializedName("width")
    val width: Int = 0

    @SerializedName("height")
    val height: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MobileImageInfoResponse) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width
        // Example: width 3 and height 4 give 31 * 3 + 4 = 97, and the zero defaults give 0.
        result = 31 * result + height
        return result
    }

    override fun toString(): String {
        return "MobileImageInfoResponse(width=$width, height=$height)"
    }
}
