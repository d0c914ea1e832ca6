/*
 * Holds a JSON title block, an on/off flag plus optional text, and compares and hashes both, so a
 * null text equals only another null text.
 */
package cms.attribute.common

import com.google.gson.annotations.SerializedName

class TitleResponse {
    @SerializedName("isTurnOn")
    val isTurnOn: Boolean = false

    @SerializedName("text")
    val text: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleResponse) return false

        if (isTurnOn != other.isTurnOn) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // The flag counts as 1 or 0 here, not as Boolean.hashCode()
        var result = if (isTurnOn) 1 else 0
        // Example: isTurnOn true with null text gives 31 * 1 + 0 = 31, and false with null text
        // gives 0.
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TitleResponse(isTurnOn=$isTurnOn, text=$text)"
    }
}
