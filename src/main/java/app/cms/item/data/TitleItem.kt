package app.cms.item.data

import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * Section title row of type 7.
 */
class TitleItem(@JvmField val data: CmsTitle) : CmsItem<CmsTitle> {
    override val type: Int
        get() = 7
}
