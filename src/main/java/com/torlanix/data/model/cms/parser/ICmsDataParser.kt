/*
 * Contract mapping one CMS module response to wrapped models; Data only consumed, Output only
 * produced.
 */
package com.torlanix.data.model.cms.parser

import cms.response.CmsModuleResponse
import com.torlanix.data.model.cms.model.CmsModuleWrapper

interface ICmsDataParser<Attr, in Data, out Output> {
    fun parse(response: CmsModuleResponse<Attr, Data>): List<CmsModuleWrapper<Output>>
}
