package app.cms.item.data

import com.torlanix.data.model.cms.model.data.CmsHeaderA

/**
 * Header A row of type 0: its banners in one carousel.
 */
class BannerItem(@JvmField val data: CmsHeaderA) : CmsItem<CmsHeaderA> {
    override val type: Int
        get() = 0
}
