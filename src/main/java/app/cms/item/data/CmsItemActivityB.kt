/*
 * Pairs a CmsActivityB with its CmsTitle as a CmsItem of type 11, which CmsPromotionViewHolder
 * binds.
 */
package app.cms.item.data

import com.torlanix.data.model.cms.model.data.CmsActivityB
import com.torlanix.data.model.cms.model.data.CmsTitle

class CmsItemActivityB(
    val title: CmsTitle,
    val activity: CmsActivityB
) : CmsItem<CmsActivityB> {

    override val type: Int
        get() = 11
}
