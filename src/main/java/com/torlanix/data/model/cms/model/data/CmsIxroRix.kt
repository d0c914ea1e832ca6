package com.torlanix.data.model.cms.model.data

/**
 * The staff board module.
 *
 * @param title The module title.
 * @param ixroRixItemList The staff board items.
 * @param footerText Module footer information.
 * @param moduleKey The key to identify this module.
 */
data class CmsIxroRix(
    val title: CmsTitle,
    val ixroRixItemList: List<CmsIxroRixItem>,
    val footerText: String,
    val moduleKey: String
)
