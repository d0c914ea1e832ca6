/*
 * Wraps the CmsMemberCard given to the constructor as a single MemberCard module. parse never
 * reads its response, so every call returns a one-element list holding that same data.
 */
package com.torlanix.data.model.cms.parser

import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsMemberCard
import cms.response.CmsModuleResponse

class CmsMemberCardParser(val data: CmsMemberCard) : ICmsDataParser<Any?, Any?, CmsMemberCard> {

    override fun parse(response: CmsModuleResponse<Any?, Any?>): List<CmsModuleWrapper<CmsMemberCard>> =
        listOf(
            CmsModuleWrapper(
                data,
                CmsModuleEnum.MemberCard
            )
        )
}
