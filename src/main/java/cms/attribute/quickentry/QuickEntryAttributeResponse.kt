/*
 * Top of the quick-entry JSON tree, holding a title, a column count, a text toggle, a colour style
 * and the item wrapper, each its own small class. Items sit two levels down, in
 * quickEntryItems.materialList, mirroring the JSON nesting, and every field starts null. equals
 * and hashCode recurse into each nested class, so two responses match only when the whole tree
 * matches.
 */
package cms.attribute.quickentry

import cms.attribute.common.TitleResponse
import com.google.gson.annotations.SerializedName

class QuickEntryAttributeResponse {
    @SerializedName("title")
    val title: TitleResponse? = null

    @SerializedName("displayColumnCount")
    val displayColumnCount: DisplayColumnCount? = null

    @SerializedName("isEnableText")
    val isEnableText: IsEnableText? = null

    @SerializedName("layoutStyle")
    val layoutStyle: LayoutStyle? = null

    /**
     * Holds the MaterialList wrapper, not the items themselves, so callers read
     * quickEntryItems?.materialList and must handle null at both levels.
     */
    @SerializedName("quickEntryItems")
    val quickEntryItems: MaterialList? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuickEntryAttributeResponse) return false

        if (title != other.title) return false
        if (displayColumnCount != other.displayColumnCount) return false
        if (isEnableText != other.isEnableText) return false
        if (layoutStyle != other.layoutStyle) return false
        if (quickEntryItems != other.quickEntryItems) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (displayColumnCount?.hashCode() ?: 0)
        result = 31 * result + (isEnableText?.hashCode() ?: 0)
        result = 31 * result + (layoutStyle?.hashCode() ?: 0)
        result = 31 * result + (quickEntryItems?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "QuickEntryAttributeResponse(title=$title, displayColumnCount=$displayColumnCount, isEnableText=$isEnableText, layoutStyle=$layoutStyle, quickEntryItems=$quickEntryItems)"
    }
}
