/*
 * Builds one CateringReservation module from a catering CMS response. parse reads the layout and
 * title settings from response.data and treats response.payload as an optional
 * CateringReservation. It combines these with the module key into a single wrapped
 * CmsCateringReservation. Space settings are resolved first because the title copies them, putting
 * a transparent background colour under built-in titles. The route path given to the constructor
 * is used only to form the background image address.
 */
package com.torlanix.data.model.cms.parser

import androidx.camera.core.impl.b_2
import com.torlanix.data.model.catering.CateringReservation
import com.torlanix.data.model.catering.CateringServiceType
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBackgroundImage
import com.torlanix.data.model.cms.model.data.CmsCateringReservation
import com.torlanix.data.model.cms.model.data.CmsContentInfo
import com.torlanix.data.model.cms.model.data.CmsReservationService
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.model.data.CmsTitleTextStyle
import n7.CmsTitleFactory
import o6.SettingsAdapter
import t6.CmsCateringData

class CmsCateringReservationParser(private val imageRoutePath: String?) : ICmsDataParser {

    override fun parse(response: SettingsAdapter): List<CmsModuleWrapper<CmsCateringReservation?>> {
        var cmsSpaceInfo: CmsSpaceInfo
        // The cast is unchecked, so any other data type fails here with a ClassCastException
        // before anything is built.
        val module = response.data as CmsCateringData
        val spaceSettings = module.spaceSettings()
        if (spaceSettings != null) {
            // A missing background or image size gives 0 for width and height. The image address
            // comes from b_2.a and is empty when there is no route path or when that call returns
            // null.
            var backgroundImage = CmsBackgroundImage(
                spaceSettings.background()?.imageSize()?.width() ?: 0,
                spaceSettings.background()?.imageSize()?.height() ?: 0,
                if (imageRoutePath != null) {
                    b_2.a(
                        imageRoutePath,
                        spaceSettings.background()?.imagePath()
                    ) ?: ""
                } else {
                    ""
                }
            )
            // A missing spacing setting defaults to "default" and a missing background type to
            // "color". The background colour and paddings pass through unchanged and may be null.
            val spacingSetting = (spaceSettings.spacingSetting() ?: "default")
            val backgroundColor = spaceSettings.backgroundColor()
            val backgroundType = (spaceSettings.backgroundType() ?: "color")
            val paddingTop = spaceSettings.paddingTop()
            val paddingBottom = spaceSettings.paddingBottom()
            val paddingLeft = spaceSettings.paddingLeft()
            val paddingRight = spaceSettings.paddingRight()
            // The arguments are positional, so the right padding is passed before the left
            // padding. The title copy below keeps the same order.
            cmsSpaceInfo = CmsSpaceInfo(
                spacingSetting,
                backgroundColor,
                backgroundType,
                backgroundImage,
                paddingTop,
                paddingBottom,
                paddingRight,
                paddingLeft
            )
        } else {
            cmsSpaceInfo = CmsSpaceInfo()
        }
        val title = module.titleData()
        val cmsTitle = if (title != null) {
            // A built-in title is drawn on a transparent background
            val newSpace = CmsSpaceInfo(
                cmsSpaceInfo.spacingSetting,
                if (title.isBuildIn) "#00000000" else cmsSpaceInfo.backgroundColor,
                cmsSpaceInfo.backgroundType,
                cmsSpaceInfo.backgroundImage,
                cmsSpaceInfo.paddingTop,
                cmsSpaceInfo.paddingBottom,
                cmsSpaceInfo.paddingRight,
                cmsSpaceInfo.paddingLeft
            )
            // If the builder returns null, the default title from CmsTitleFactory is used, just as
            // it is when there is no title data.
            CmsTitle.Builder()
                .title(title.title())
                .isTurnOn(title.isTurnOn)
                .textStyle(
                    CmsTitleTextStyle(
                        title.textStyle().color(),
                        title.textStyle().size(),
                        title.textStyle().font()
                    )
                )
                .cmsSpaceInfo(newSpace)
                .isBuildIn(title.isBuildIn).build()
                ?: CmsTitleFactory.create()
        } else {
            CmsTitleFactory.create()
        }
        // Unlike the other settings, the content block is used without a null check. Missing text
        // becomes an empty string and a missing flag becomes false.
        val contentBlock = module.contentBlock()
        val contentInfo = CmsContentInfo(
            contentBlock.settings(),
            contentBlock.text() ?: "",
            contentBlock.flag() ?: false
        )

        val brands: MutableList<CmsReservationService> = mutableListOf()
        val payload = (response.payload as CateringReservation?)
        if (payload != null) {
            // A service group is added when its unfiltered brand list is non-empty, and the filter
            // then drops brands that have no stores. So a group can still end up with an empty
            // brandList. Table reservation, when present, always comes before takeout or delivery.
            if (payload.tableReservationBrands.isNotEmpty()) {
                brands.add(
                    CmsReservationService(
                        type = CateringServiceType.TableReservation,
                        brandList = payload.tableReservationBrands.filter {
                            it.stores.isNotEmpty()
                        }
                    )
                )
            }
            if (payload.takeoutOrDeliveryBrands.isNotEmpty()) {
                brands.add(
                    CmsReservationService(
                        type = CateringServiceType.TakeoutOrDelivery,
                        brandList = payload.takeoutOrDeliveryBrands.filter {
                            it.stores.isNotEmpty()
                        }
                    )
                )
            }
        }

        val wrapper = CmsModuleWrapper(
            CmsCateringReservation(
                cmsTitle,
                response.moduleKey ?: "",
                cmsSpaceInfo,
                contentInfo,
                brands
            ),
            CmsModuleEnum.CateringReservation
        )
        return listOf(wrapper)
    }
}
