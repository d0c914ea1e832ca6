/*
 * Wraps one CmsBanner as a CmsItem of type 12, which CmsColumnsViewHolder shows as two image
 * columns.
 */
package app.cms.item.data

import com.torlanix.data.model.cms.model.data.CmsBanner

class CmsItemBannerTwoColumns(
    var banner: CmsBanner
) : CmsItem<CmsBanner> {
    override val type: Int
        get() = 12

    override fun toString(): String {
        return "CmsItemBannerE_2Columns(cmsBanner=$banner)"
    }

    /**
     * Two wrappers are equal exactly when their banners are equal, and hashCode uses only the
     * banner, so the two stay consistent; because banner is a var, reassigning it also changes the
     * hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CmsItemBannerTwoColumns) return false
        val that = other
        if (this.banner == that.banner) return true
        return false
    }

    override fun hashCode(): Int {
        return this.banner.hashCode()
    }
}
