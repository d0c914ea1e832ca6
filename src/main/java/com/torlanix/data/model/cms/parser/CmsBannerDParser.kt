/*
 * Hands attributes.staticBanner and the title to parseBanner, so the materials come from the
 * static banner field of the banner D attributes. Each material gets the material id "Banner004",
 * and the single wrapper carries the BannerD module type.
 */
package com.torlanix.data.model.cms.parser

import app.cms.PageType
import cms.response.CmsModuleResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.attribute.bannerD.BannerDAttributes
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBanner

/**
 * Builds one banner D module, shown in two columns, from the carouselBanner materials.
 */
class CmsBannerDParser(
    @JvmField val cmsType: PageType,
    @JvmField val imageRoutePath: String?
) : ICmsDataParser<BannerDAttributes, Unit, CmsBanner> {

    override fun parse(response: CmsModuleResponse<BannerDAttributes, Unit>): List<CmsModuleWrapper<CmsBanner>> =
        parseBanner(cmsType, imageRoutePath, response.moduleKey, response.attributes.staticBanner,
            response.attributes.title, "Banner004", CmsModuleEnum.BannerD)
}
