/*
 * Follows the same path as the other banner parsers: parseBanner builds the materials from
 * attributes.staticBanner, stamps each with the material id "Banner003" and the category for
 * cmsType, and wraps one CmsBanner as BannerC. A null imageRoutePath leaves every image URL null.
 */
package com.torlanix.data.model.cms.parser

import app.cms.PageType
import cms.response.CmsModuleResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.attribute.bannerC.BannerCAttributes
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBanner

/**
 * Builds one banner C module from the staticBannerC materials.
 */
class CmsBannerCParser(
    @JvmField val cmsType: PageType,
    @JvmField val imageRoutePath: String?
) : ICmsDataParser<BannerCAttributes, Unit, CmsBanner> {

    override fun parse(response: CmsModuleResponse<BannerCAttributes, Unit>): List<CmsModuleWrapper<CmsBanner>> =
        parseBanner(cmsType, imageRoutePath, response.moduleKey, response.attributes.staticBanner,
            response.attributes.title, "Banner003", CmsModuleEnum.BannerC)
}
