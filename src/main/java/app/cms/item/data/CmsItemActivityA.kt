package app.cms.item.data

import com.torlanix.data.model.cms.model.data.CmsActivityA

/**
 * Countdown row of type 10 for an activity A module.
 */
class CmsItemActivityA(@JvmField val data: CmsActivityA) : CmsItem<CmsActivityA> {
    override val type: Int
        get() = 10
}
