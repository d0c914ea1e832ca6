package com.torlanix.data.model.cms.model.data

/**
 * One staff board work: the ids that open it, its picture and the staff shown in it.
 */
data class CmsIxroRixItem(
    val workId: String,
    val primaryId: String,
    val imageUrl: String,
    val staffName: String,
    val brandName: String,
    val modelHeight: String,
)
