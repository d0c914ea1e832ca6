package app.cms.item.data

import com.torlanix.data.model.cms.model.data.CmsBanner

/**
 * Banner module row of type 2: its banner images in columns.
 */
class CmsItemBannerA(@JvmField val data: CmsBanner) : CmsItem<CmsBanner> {
    override val type: Int
        get() = 2
}
