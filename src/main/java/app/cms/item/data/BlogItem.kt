package app.cms.item.data

import com.torlanix.data.model.cms.model.data.CmsBlogItem
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * Blog post row of type 8, with the title and key of its module.
 */
class BlogItem(
    @JvmField val blog: CmsBlogItem,
    @JvmField val category: CmsTitle,
    @JvmField val moduleKey: String
) : CmsItem<CmsBlogItem> {
    override val type: Int
        get() = 8
}
