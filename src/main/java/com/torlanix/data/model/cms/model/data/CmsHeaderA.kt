package com.torlanix.data.model.cms.model.data

/**
 * Header A: one row of banners.
 */
class CmsHeaderA(val materials: List<CmsBannerMaterial>)
