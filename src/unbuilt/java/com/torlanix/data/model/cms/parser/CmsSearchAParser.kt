/*
 * Builds one SearchA module from a CMS search response by combining the space settings, an
 * optional title and the search item's name and description. The space info is resolved first and
 * is shared by the title and the module itself. The payload is never read.
 */
package com.torlanix.data.model.cms.parser

import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsSearchItem
import com.torlanix.data.model.cms.model.data.CmsSearchModule
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.model.data.CmsTitleTextStyle
import n7.CmsTitleFactory
import o6.SettingsAdapter
import z6.CmsSearchData

class CmsSearchAParser : ICmsDataParser {

    override fun parse(response: SettingsAdapter): List<CmsModuleWrapper<CmsSearchModule>> {
        // The cast is unchecked, so any other data type fails with a ClassCastException.
        val data = response.data as CmsSearchData
        val spaceSettings = data.spaceSettings()
        // Without space settings a default CmsSpaceInfo is used, and a missing spacing setting
        // becomes "default".
        val cmsSpaceInfo = if (spaceSettings != null) {
            CmsSpaceInfo(
                spaceSettings.spacingSetting() ?: "default",
                spaceSettings.backgroundColor(),
                paddingTop = spaceSettings.paddingTop(),
                paddingBottom = spaceSettings.paddingBottom(),
                paddingRight = spaceSettings.paddingRight(),
                paddingLeft = spaceSettings.paddingLeft()
            )
        } else {
            null
        } ?: CmsSpaceInfo()
        // Missing title data and a null build result both fall back to the default factory title.
        val cmsTitle =
            data.titleData()?.let {
                CmsTitle.Builder()
                    .title(it.title())
                    .isTurnOn(it.isTurnOn)
                    .cmsSpaceInfo(cmsSpaceInfo)
                    .textStyle(
                        CmsTitleTextStyle(
                            it.textStyle().color(),
                            it.textStyle().size(),
                            it.textStyle().font()
                        )
                    ).build()
                    ?: CmsTitleFactory.create()
            } ?: CmsTitleFactory.create()
        // A missing search item or missing fields become empty strings.
        val spaceSearchItem =
            CmsSearchItem(
                data.searchItem()?.name() ?: "",
                data.searchItem()?.description() ?: ""
            )
        val wrapper = CmsModuleWrapper(
            CmsSearchModule(
                cmsTitle,
                cmsSpaceInfo,
                spaceSearchItem
            ),
            CmsModuleEnum.SearchA
        )

        return listOf(wrapper)
    }
}
