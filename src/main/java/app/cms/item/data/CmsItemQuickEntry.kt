/*
 * Wraps a CmsQuickEntryModule as a CmsItem of type 16; CmsQuickEntryViewHolder compares this
 * module by reference.
 */
package app.cms.item.data

import com.torlanix.data.model.cms.model.data.CmsQuickEntryModule

class CmsItemQuickEntry(
    val module: CmsQuickEntryModule
) : CmsItem<CmsQuickEntryModule> {

    override val type: Int
        get() = 16
}
