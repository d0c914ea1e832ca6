/*
 * Holds two optional colour strings from JSON, one for text and one for background, compared as
 * plain strings and hashed in that order.
 */
package cms.attribute.quickentry

import com.google.gson.annotations.SerializedName

class LayoutStyle {
    @SerializedName("color")
    val color: String? = null

    @SerializedName("backgroundColor")
    val backgroundColor: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayoutStyle) return false

        if (color != other.color) return false
        // Strings compare exactly, so a different letter case or notation for the same colour
        // counts as unequal.
        if (backgroundColor != other.backgroundColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = color?.hashCode() ?: 0
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LayoutStyle(color=$color, backgroundColor=$backgroundColor)"
    }
}
