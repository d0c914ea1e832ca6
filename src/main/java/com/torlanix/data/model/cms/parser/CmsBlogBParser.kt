/*
 * Wraps the attributes' article info, the title and the module key into one CmsBlogB tagged with
 * the HtmlComponent module type.
 */
package com.torlanix.data.model.cms.parser

import cms.response.CmsModuleResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.attribute.blogB.BlogBAttributes
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBlogB
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * Builds one blog B module: the article shown as rich text (an html component) under the title.
 */
class CmsBlogBParser : ICmsDataParser<BlogBAttributes, Unit, CmsBlogB> {

    override fun parse(response: CmsModuleResponse<BlogBAttributes, Unit>): List<CmsModuleWrapper<CmsBlogB>> {
        val attributes = response.attributes
        // Unlike the other parsers here, this title also carries the attributes' space info. When
        // there is no title, the empty builder is used instead, so the space info is dropped as
        // well.
        val cmsTitle = attributes.title?.let {
            CmsTitle.Builder()
                .title(it.text)
                .isTurnOn(it.isTurnOn)
                .cmsSpaceInfo(attributes.spaceInfo)
                .build()
        } ?: CmsTitle.Builder().build()
        return listOf(
            CmsModuleWrapper(
                data = CmsBlogB(cmsTitle, attributes.articleInfo, response.moduleKey ?: ""),
                moduleType = CmsModuleEnum.HtmlComponent
            )
        )
    }
}
