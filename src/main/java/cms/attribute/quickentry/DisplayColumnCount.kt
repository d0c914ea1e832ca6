/*
 * Wraps the selected column count from JSON as a nullable Int, with equality and hashing on that
 * single value.
 */
package cms.attribute.quickentry

import com.google.gson.annotations.SerializedName

class DisplayColumnCount {
    @SerializedName("selectedValue")
    val selectedValue: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisplayColumnCount) return false

        if (selectedValue != other.selectedValue) return false

        return true
    }

    override fun hashCode(): Int {
        // The value serves as its own hash, so null and 0 both hash to 0, while equals still tells
        // them apart.
        return selectedValue ?: 0
    }

    override fun toString(): String {
        return "DisplayColumnCount(selectedValue=$selectedValue)"
    }
}
