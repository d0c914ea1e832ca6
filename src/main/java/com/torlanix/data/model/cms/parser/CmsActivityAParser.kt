/*
 * Maps one CMS activity response to a CmsActivityA tagged with the ActivityA module type, returned
 * as a one-element list because the parser interface returns a list. The title is built from the
 * attributes' title text and on/off flag, and the start and end times are read from the
 * attributes' schedule info.
 */
package com.torlanix.data.model.cms.parser

import cms.response.CmsModuleResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.attribute.activity.ActivityAAttributes
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsActivityA
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * Builds one activity A module, a countdown to the end of the scheduled activity; a missing
 * schedule gives 0 for both times.
 */
class CmsActivityAParser : ICmsDataParser<ActivityAAttributes, Unit, CmsActivityA> {

    override fun parse(response: CmsModuleResponse<ActivityAAttributes, Unit>): List<CmsModuleWrapper<CmsActivityA>> {
        val attributes = response.attributes
        // Without a title, the CmsTitle from an empty builder is passed, so the data never gets a
        // null title.
        val cmsTitle = attributes.title?.let {
            CmsTitle.Builder()
                .title(it.text)
                .isTurnOn(it.isTurnOn)
                .build()
        } ?: CmsTitle.Builder().build()
        val schedule = attributes.scheduleInfo
        return listOf(
            CmsModuleWrapper(
                data = CmsActivityA(cmsTitle, schedule?.startTime ?: 0L, schedule?.endTime ?: 0L),
                moduleType = CmsModuleEnum.ActivityA
            )
        )
    }
}
