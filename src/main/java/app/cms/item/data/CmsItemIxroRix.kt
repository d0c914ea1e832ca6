/*
 * Holds one CmsIxroRixItem and its module key as a CmsItem of type 14, which
 * CmsIxroRixItemViewHolder binds.
 */
package app.cms.item.data

import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import com.torlanix.data.model.cms.model.data.CmsTitle

class CmsItemIxroRix(
    title: CmsTitle,
    val item: CmsIxroRixItem,
    val moduleKey: String
) : CmsItem<CmsIxroRixItem> {

    override val type: Int
        get() = 14
}
