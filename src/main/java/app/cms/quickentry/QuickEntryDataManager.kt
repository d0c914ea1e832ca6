/*
 * Splits the module's quick entry items into pages of column times row items and counts how many
 * pages they fill.
 */
package app.cms.quickentry

import com.torlanix.data.model.cms.model.data.CmsQuickEntryModule

class QuickEntryDataManager(val moduleData: CmsQuickEntryModule) {
    val itemsPerPage: Int = moduleData.column * moduleData.row

    val pageCount: Int
        get() {
            // Rounds up: 10 items at 8 per page gives 1 here, and the remainder of 2 bumps it to
            // 2.
            var page = moduleData.quickEntryItems.size / itemsPerPage
            if (moduleData.quickEntryItems.size % itemsPerPage != 0) {
                page++
            }
            return page
        }
}
