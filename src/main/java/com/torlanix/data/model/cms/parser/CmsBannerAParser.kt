/*
 * Hands this parser's page type and image route prefix, the response's module key, static banner
 * and title, the material id "Banner001" and the BannerA module type to parseBanner. The page type
 * picks the analytics category set on each material.
 */
package com.torlanix.data.model.cms.parser

import app.cms.PageType
import cms.response.CmsModuleResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.attribute.banner.BannerAttributes
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBanner

/**
 * Builds one banner A module (its images in columns) from the staticBannerA materials.
 */
class CmsBannerAParser(
    @JvmField val cmsType: PageType,
    @JvmField val imageRoutePath: String?
) : ICmsDataParser<BannerAttributes, Unit, CmsBanner> {

    override fun parse(response: CmsModuleResponse<BannerAttributes, Unit>): List<CmsModuleWrapper<CmsBanner>> =
        parseBanner(cmsType, imageRoutePath, response.moduleKey, response.attributes.staticBanner,
            response.attributes.title, "Banner001", CmsModuleEnum.BannerA)
}
