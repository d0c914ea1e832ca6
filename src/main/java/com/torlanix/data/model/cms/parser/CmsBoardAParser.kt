/*
 * Builds a single CmsIxroRix, wrapped with the StaffBoard module type, from the board attributes
 * and the items the response carries in dataList.
 */
package com.torlanix.data.model.cms.parser

import cms.attribute.board.BoardAttributesResponse
import cms.response.CmsModuleResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsIxroRix
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * Builds one staff board module from the works in dataList; a missing footer text is left blank
 * so that the page shows its default footer.
 */
class CmsBoardAParser : ICmsDataParser<BoardAttributesResponse, List<CmsIxroRixItem>?, CmsIxroRix> {

    override fun parse(response: CmsModuleResponse<BoardAttributesResponse, List<CmsIxroRixItem>?>): List<CmsModuleWrapper<CmsIxroRix>> {
        val attributes = response.attributes
        // A missing title becomes the CmsTitle of an empty builder.
        val cmsTitle = attributes.title?.let {
            CmsTitle.Builder()
                .title(it.text)
                .isTurnOn(it.isTurnOn)
                .build()
        } ?: CmsTitle.Builder().build()
        // Each nullable input gets a fallback, so the data class receives only non-null values: a
        // null dataList becomes an empty list, and a null footer text or module key becomes an
        // empty string.
        return listOf(
            CmsModuleWrapper(
                data = CmsIxroRix(
                    title = cmsTitle,
                    ixroRixItemList = response.dataList.orEmpty(),
                    footerText = attributes.footerText.orEmpty(),
                    moduleKey = response.moduleKey ?: ""
                ),
                moduleType = CmsModuleEnum.StaffBoard
            )
        )
    }
}
