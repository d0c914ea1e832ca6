/*
 * Passes the banner B attributes' static banner and title to parseBanner, which prefixes each
 * mobile image path with imageRoutePath and tags each material with the material id "Banner002".
 * The result is one wrapper of type BannerB.
 */
package com.torlanix.data.model.cms.parser

import app.cms.PageType
import cms.response.CmsModuleResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.attribute.bannerB.BannerBAttributes
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBanner

/**
 * Builds one banner B module from the staticBannerB materials.
 */
class CmsBannerBParser(
    @JvmField val cmsType: PageType,
    @JvmField val imageRoutePath: String?
) : ICmsDataParser<BannerBAttributes, Unit, CmsBanner> {

    override fun parse(response: CmsModuleResponse<BannerBAttributes, Unit>): List<CmsModuleWrapper<CmsBanner>> =
        parseBanner(cmsType, imageRoutePath, response.moduleKey, response.attributes.staticBanner,
            response.attributes.title, "Banner002", CmsModuleEnum.BannerB)
}
