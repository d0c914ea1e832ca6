package com.torlanix.data.model.cms.model.data

/**
 * One promotion card of an activity B module: the promotion it opens (an engine promotion or a
 * plain one), its name, tag, picture and start and end times in epoch milliseconds.
 */
data class CmsPromotion(
    val id: Int,
    val name: String?,
    val tag: String,
    val imageUrl: String,
    val startTime: Long,
    val endTime: Long,
    val isPromotionEngine: Boolean,
)
