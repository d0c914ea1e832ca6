package com.torlanix.data.model.cms.model.data

/**
 * An activity B module: promotions under the section title.
 */
class CmsActivityB(val title: CmsTitle, val moduleKey: String, val cmsPromotionList: List<CmsPromotion> = emptyList())
