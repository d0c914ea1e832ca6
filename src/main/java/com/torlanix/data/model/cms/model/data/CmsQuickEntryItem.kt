package com.torlanix.data.model.cms.model.data

/**
 * The item information in quick entry module.
 *
 * @param title The item title
 * @param pictureUrl The image url
 * @param pictureWidth The image width
 * @param pictureHeight The image height
 * @param linkUrl The link url
 */
data class CmsQuickEntryItem(
    val title: String,
    val pictureUrl: String,
    val pictureWidth: Int,
    val pictureHeight: Int,
    val linkUrl: String,
)
