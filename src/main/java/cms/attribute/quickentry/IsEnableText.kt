/*
 * Wraps a nullable on/off flag from JSON, with equality and hashing on that value alone.
 */
package cms.attribute.quickentry

import com.google.gson.annotations.SerializedName

class IsEnableText {
    @SerializedName("isTurnOn")
    val isTurnOn: Boolean? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IsEnableText) return false

        if (isTurnOn != other.isTurnOn) return false

        return true
    }

    override fun hashCode(): Int {
        // Unlike TitleResponse, this uses Boolean.hashCode: 1231 for true, 1237 for false, and 0
        // for null.
        return isTurnOn?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "IsEnableText(isTurnOn=$isTurnOn)"
    }
}
