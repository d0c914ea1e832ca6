/*
 * Holds one quick-entry item from JSON, with an image size, label text, mobile image URL and link
 * URL, all nullable, and equality and hashing over all four.
 */
package cms.attribute.quickentry

import cms.attribute.common.MobileImageInfoResponse
import com.google.gson.annotations.SerializedName

class QuickEntryItem {
    @SerializedName("mobileImageInfo")
    val mobileImageInfo: MobileImageInfoResponse? = null

    @SerializedName("text")
    val text: String? = null

    @SerializedName("imageUrlMobile")
    val imageUrlMobile: String? = null

    @SerializedName("linkUrl")
    val linkUrl: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuickEntryItem) return false

        // The nested MobileImageInfoResponse compares by width and height, so separate size
        // objects with equal numbers still match.
        if (mobileImageInfo != other.mobileImageInfo) return false
        if (text != other.text) return false
        if (imageUrlMobile != other.imageUrlMobile) return false
        if (linkUrl != other.linkUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mobileImageInfo?.hashCode() ?: 0
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (imageUrlMobile?.hashCode() ?: 0)
        // Example: with only text set to a string of hash h, the result is 31 * 31 * h = 961h,
        // wrapping on Int overflow.
        result = 31 * result + (linkUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "QuickEntryItem(mobileImageInfo=$mobileImageInfo, text=$text, imageUrlMobile=$imageUrlMobile, linkUrl=$linkUrl)"
    }
}
