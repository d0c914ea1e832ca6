/*
 * Reads the same attribute type as activity A, but takes its content from the response's dataList
 * of promotions rather than from a schedule. It returns one CmsActivityB tagged with the ActivityB
 * type, holding the title, the module key and the promotions.
 */
package com.torlanix.data.model.cms.parser

import cms.response.CmsModuleResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.attribute.activity.ActivityAAttributes
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsActivityB
import com.torlanix.data.model.cms.model.data.CmsPromotion
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * Builds one activity B module: the promotions in dataList under the title; a null dataList gives
 * no promotions.
 */
class CmsActivityBParser : ICmsDataParser<ActivityAAttributes, List<CmsPromotion>?, CmsActivityB> {

    override fun parse(response: CmsModuleResponse<ActivityAAttributes, List<CmsPromotion>?>): List<CmsModuleWrapper<CmsActivityB>> {
        val cmsTitle = response.attributes.title?.let {
            CmsTitle.Builder()
                .title(it.text)
                .isTurnOn(it.isTurnOn)
                .build()
        } ?: CmsTitle.Builder().build()
        // A null module key becomes an empty string, so CmsActivityB always receives a key.
        return listOf(
            CmsModuleWrapper(
                data = CmsActivityB(cmsTitle, response.moduleKey ?: "", response.dataList.orEmpty()),
                moduleType = CmsModuleEnum.ActivityB
            )
        )
    }
}
