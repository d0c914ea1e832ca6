package com.torlanix.data.model.cms.model.data

/**
 * The quick entry module.
 *
 * @param title The title information.
 * @param backgroundColor The background color.
 * @param textColor The text color.
 * @param isShowItemTitle Display item title or not.
 * @param row The row count of entry item.
 * @param column The column count of entry item.
 * @param quickEntryItems The quick entry items.
 */
data class CmsQuickEntryModule(
    val title: CmsTitle,
    val backgroundColor: String,
    val textColor: String,
    val isShowItemTitle: Boolean,
    val row: Int,
    val column: Int,
    val quickEntryItems: List<CmsQuickEntryItem>
)
