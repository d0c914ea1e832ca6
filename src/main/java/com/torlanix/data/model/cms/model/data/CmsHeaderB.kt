package com.torlanix.data.model.cms.model.data

/**
 * Header B: a carousel above a row of banners.
 */
class CmsHeaderB(val carouselItems: List<CmsBannerMaterial>, val bannerItems: List<CmsBannerMaterial>)
