/*
 * Gathers a header's JSON attributes: a nullable first-view flag, a static banner, two carousel
 * blocks and a menu list of untyped entries. Every field starts null, so a key absent from the
 * JSON leaves its field null. equals and hashCode walk all five fields in the same order, so the
 * nested types' own equals and hashCode decide the outcome.
 */
package cms.attribute.header

import cms.attribute.banner.StaticBannerResponse
import com.google.gson.annotations.SerializedName

class HeaderAttributesResponse {
    @SerializedName("isFirstView")
    var isFirstView: Boolean? = null

    @SerializedName("staticBanner")
    var staticBanner: StaticBannerResponse? = null

    @SerializedName("unlimitedHeightCarouselItems")
    var unlimitedHeightCarouselItems: UnlimitedHeightCarouselItemResponse? = null

    /**
     * Elements are typed Any, so Gson fills them with its generic maps, lists, strings, numbers
     * and booleans, and equality compares those structures.
     */
    @SerializedName("customLinkListMenu")
    var customLinkListMenu: List<Any>? = null

    /**
     * Maps one JSON object, not an array, to a single CarouselItemResponse.
     */
    @SerializedName("carouselItems")
    var carouselItems: CarouselItemResponse? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderAttributesResponse) return false

        // isFirstView compares as a three-state value: null, true and false all differ from each
        // other.
        if (isFirstView != other.isFirstView) return false
        if (staticBanner != other.staticBanner) return false
        if (unlimitedHeightCarouselItems != other.unlimitedHeightCarouselItems) return false
        if (customLinkListMenu != other.customLinkListMenu) return false
        if (carouselItems != other.carouselItems) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isFirstView?.hashCode() ?: 0
        result = 31 * result + (staticBanner?.hashCode() ?: 0)
        result = 31 * result + (unlimitedHeightCarouselItems?.hashCode() ?: 0)
        result = 31 * result + (customLinkListMenu?.hashCode() ?: 0)
        result = 31 * result + (carouselItems?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HeaderAttributesResponse(isFirstView=$isFirstView, staticBanner=$staticBanner, unlimitedHeightCarouselItems=$unlimitedHeightCarouselItems, customLinkListMenu=$customLinkListMenu, carouselItems=$carouselItems)"
    }
}
