package app.cms.item.data

import com.torlanix.data.model.cms.model.data.CmsBanner

/**
 * Banner module row of type 3: its banner images in a grid.
 */
class CmsItemBannerB(@JvmField val data: CmsBanner) : CmsItem<CmsBanner> {
    override val type: Int
        get() = 3
}
