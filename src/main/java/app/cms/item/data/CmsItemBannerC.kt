package app.cms.item.data

import com.torlanix.data.model.cms.model.data.CmsBanner

/**
 * Banner module row of type 4: its banner images in a list.
 */
class CmsItemBannerC(@JvmField val data: CmsBanner) : CmsItem<CmsBanner> {
    override val type: Int
        get() = 4
}
