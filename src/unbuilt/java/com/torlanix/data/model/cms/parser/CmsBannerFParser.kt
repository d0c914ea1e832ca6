/*
 * Converts one CMS settings response into a single BannerF module made of spacing info, banner
 * materials and a title. Each section item becomes one material carrying image size and URL,
 * navigation target, tracking strings, the response key and a category picked from the page type.
 * Each material also gets a preset-image flag worked out from presetFlag and the item's start and
 * end dates. Those flags then decide whether the material list is kept and whether the title is
 * hidden.
 */
package com.torlanix.data.model.cms.parser

import a6.PageType
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBanner
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.model.data.CmsTitleTextStyle
import j4.DateUtils
import k9.StringRes2
import n7.DefaultCmsTitleProvider
import o6.SettingsAdapter
import q6.CmsPageData

/**
 * imageRoutePath is put in front of each item's image name; when it is null, every material gets a
 * null image URL.
 */
class CmsBannerFParser(
    private val cmsType: PageType,
    private val imageRoutePath: String?,
) : ICmsDataParser {

    /**
     * The cast of response.data to CmsPageData throws ClassCastException when the response carries
     * another data type.
     */
    override fun parse(response: SettingsAdapter): List<CmsModuleWrapper<CmsBanner>> {
        val data = response.data as CmsPageData

        // Missing space info falls back to a default CmsSpaceInfo, and a missing name becomes
        // "default".
        val cmsSpaceInfo = data.spaceInfo()?.run {
            CmsSpaceInfo(
                id = this.name ?: "default",
                groupId = this.id,
                leftPadding = this.marginLeft,
                rightPadding = this.marginRight,
                topPadding = this.topPadding,
                bottomPadding = this.bottomPadding
            )
        } ?: CmsSpaceInfo()

        // A missing section or item list gives an empty material list, not null.
        val list = data.section()?.items?.map { subItem ->
            CmsBannerMaterial.Builder().apply {
                subItem.imageSize?.let {
                    this.imgHeight(it.height)
                    this.imgWidth(it.width)
                }
                val imgName = subItem.imgName
                // Plain concatenation with no separator, so a path "img/" and name "a.png" give
                // "img/a.png".
                this.imgUrl(if (imageRoutePath != null && imgName != null) imageRoutePath + imgName else null)
                this.naviTargetUrl(subItem.naviTargetUrl)
                this.itemIndex(subItem.index)
                this.strAction(StringRes2.ga_action_clickhomepagebanner)
                this.strLabel(StringRes2.ga_label_brandtour)
                this.strCarousel(null)
                this.strStatic(null)
                this.moduleKey(response.key)
                this.title(data.titleData()?.text.orEmpty())
                this.materialId("Banner006")
                this.altText(subItem.altText)

                // Only an explicit false runs the date check; a null or true presetFlag marks the
                // item as a preset image.
                this.isPresetImage(if (subItem.presetFlag == false) {
                    val startDate = subItem.startDate
                    val endDate = subItem.endDate

                    // If either date is missing, or parsing throws, the flag is false; a parse
                    // result of 0 is also treated as false.
                    if (startDate == null || endDate == null) {
                        false
                    } else {
                        try {
                            val start = DateUtils.parseTime(
                                startDate
                            )
                            val end = DateUtils.parseTime(endDate)
                            (start != 0L && end != 0L && DateUtils.isRangeValid(start, end))
                        } catch (e: Exception) {
                            false
                        }
                    }
                } else {
                    true
                })


                // Page types other than these three leave the category unset.
                when (cmsType) {
                    PageType.MainPage -> this.strCategory(StringRes2.ga_data_category_favorite_homepage)
                    PageType.HiddenPage -> this.strCategory(StringRes2.ga_data_category_hiddenpage)
                    PageType.CustomPage -> this.strCategory(StringRes2.ga_data_category_custompage)
                    else -> {}
                }
            }.build()
        } ?: emptyList()

        // True when no material is flagged as a preset image, including when the list is empty; in
        // that case the items are dropped and the title is hidden.
        val isBannerImagePreset: Boolean = list.all { it.isPresetImage.not() }
        val itemList = if (isBannerImagePreset) {
            emptyList()
        } else {
            list
        }

        // Without title data the default title is used, and isBannerImagePreset does not hide it.
        val title = data.titleData()?.let {
            CmsTitle.Builder()
                .title(it.text)
                .isTurnOn(it.turnOn)
                .isHide(isBannerImagePreset)
                .textStyle(
                    CmsTitleTextStyle(
                        color = it.textStyle.color,
                        size = it.textStyle.size,
                        weight = it.textStyle.weight
                    )
                )
                .cmsSpaceInfo(cmsSpaceInfo)
                .build()
        } ?: DefaultCmsTitleProvider.create()

        // Always returns exactly one wrapper, even when itemList is empty.
        return listOf(
            CmsModuleWrapper(
                type = CmsModuleEnum.BannerF,
                detailData = CmsBanner(title, itemList, cmsSpaceInfo),
            )
        )
    }
}
