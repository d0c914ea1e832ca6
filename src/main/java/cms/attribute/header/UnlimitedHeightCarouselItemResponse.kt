/*
 * Holds one unlimited-height carousel entry from JSON with the same three fields as
 * CarouselItemResponse. Because equals checks its own type, it never equals a CarouselItemResponse
 * that has identical values.
 */
package cms.attribute.header

import cms.attribute.banner.Material
import com.google.gson.annotations.SerializedName

class UnlimitedHeightCarouselItemResponse {
    @SerializedName("materialId")
    var materialId: String? = null

    @SerializedName("materialKey")
    var materialKey: String? = null

    @SerializedName("materialList")
    var materialList: List<Material>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnlimitedHeightCarouselItemResponse) return false

        if (materialId != other.materialId) return false
        if (materialKey != other.materialKey) return false
        if (materialList != other.materialList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = materialId?.hashCode() ?: 0
        result = 31 * result + (materialKey?.hashCode() ?: 0)
        // Example: with only materialId set to a string of hash h, the result is 31 * 31 * h =
        // 961h, wrapping on Int overflow.
        result = 31 * result + (materialList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UnlimitedHeightCarouselItemResponse(materialId=$materialId, materialKey=$materialKey, materialList=$materialList)"
    }
}
