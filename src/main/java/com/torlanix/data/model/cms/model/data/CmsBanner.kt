package com.torlanix.data.model.cms.model.data

/**
 * A banner module: its section title and its banner images.
 */
class CmsBanner(val cmsTitle: CmsTitle, val cmsBannerMaterial: List<CmsBannerMaterial>)
