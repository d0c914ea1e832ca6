package app.cms.item.data

import com.torlanix.data.model.cms.model.data.CmsHeaderB

/**
 * Header B row of type 1: a carousel beside two banners.
 */
class CarouselItem(@JvmField val data: CmsHeaderB) : CmsItem<CmsHeaderB> {
    override val type: Int
        get() = 1
}
