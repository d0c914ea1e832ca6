package com.torlanix.data.model.cms.parser

import app.cms.PageType
import cms.response.CmsModuleResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.attribute.banner.BannerAttributes
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBanner

/**
 * Builds one banner E module, the plain banner row, from the same attributes as banner A.
 */
class CmsBannerEParser(
    @JvmField val cmsType: PageType,
    @JvmField val imageRoutePath: String?
) : ICmsDataParser<BannerAttributes, Unit, CmsBanner> {

    override fun parse(response: CmsModuleResponse<BannerAttributes, Unit>): List<CmsModuleWrapper<CmsBanner>> =
        parseBanner(cmsType, imageRoutePath, response.moduleKey, response.attributes.staticBanner,
            response.attributes.title, "Banner005", CmsModuleEnum.Banner)
}
