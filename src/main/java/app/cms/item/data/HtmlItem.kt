package app.cms.item.data

import com.torlanix.data.model.cms.model.data.CmsArticleInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * Rich text row of type 9: a blog B article, with the title and key of its module.
 */
class HtmlItem(
    @JvmField val data: CmsArticleInfo?,
    @JvmField val title: CmsTitle,
    @JvmField val moduleKey: String?
) : CmsItem<CmsArticleInfo> {
    override val type: Int
        get() = 9
}
