/*
 * Wraps the JSON materialList array as a list of QuickEntryItem, so equality and hashing follow
 * each item's own.
 */
package cms.attribute.quickentry

import com.google.gson.annotations.SerializedName

class MaterialList {
    @SerializedName("materialList")
    var materialList: List<QuickEntryItem>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MaterialList) return false
        if (materialList != other.materialList) return false
        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0 and an empty list hashes to 1, so the two stay distinct.
        return materialList?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "MaterialList(materialList=$materialList)"
    }
}
