package app.cms.item.data

import com.torlanix.data.model.cms.model.data.CmsBanner

/**
 * Banner module row of type 5: its banner images in a carousel.
 */
class CmsBannerItem(@JvmField val data: CmsBanner) : CmsItem<CmsBanner> {
    override val type: Int
        get() = 5
}
