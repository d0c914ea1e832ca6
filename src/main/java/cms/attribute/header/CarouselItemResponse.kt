/*
 * Holds one carousel entry read from JSON: two optional string identifiers and an optional list of
 * Material, compared and hashed field by field in declaration order.
 */
package cms.attribute.header

import cms.attribute.banner.Material
import com.google.gson.annotations.SerializedName

class CarouselItemResponse {
    @SerializedName("materialId")
    var materialId: String? = null

    @SerializedName("materialKey")
    var materialKey: String? = null

    @SerializedName("materialList")
    var materialList: List<Material>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarouselItemResponse) return false

        if (materialId != other.materialId) return false
        if (materialKey != other.materialKey) return false
        // List equality goes element by element and depends on order, so it rests on Material's
        // own equals, and a null list never equals an empty one.
        if (materialList != other.materialList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = materialId?.hashCode() ?: 0
        result = 31 * result + (materialKey?.hashCode() ?: 0)
        result = 31 * result + (materialList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CarouselItemResponse(materialId=$materialId, materialKey=$materialKey, materialList=$materialList)"
    }
}
