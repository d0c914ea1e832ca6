/*
 * Builds a one-element list holding a CmsQuickEntryModule tagged QuickEntryA from a quick-entry
 * CMS response. It gathers a title, background and text colours, a show-text flag and a grid of a
 * fixed 2 rows. The column count defaults to DEFAULT_COLUMN. Each material becomes a
 * CmsQuickEntryItem, with empty strings for missing text, link or image. Missing sizes fall back
 * to DEFAULT_IMAGE_SIZE.
 */
package com.torlanix.data.model.cms.parser

import cms.attribute.quickentry.QuickEntryAttributeResponse
import cms.response.CmsModuleResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsQuickEntryItem
import com.torlanix.data.model.cms.model.data.CmsQuickEntryModule
import com.torlanix.data.model.cms.model.data.CmsTitle

class CmsQuickEntryModuleParser(@JvmField val imageRoutePath: String?) : ICmsDataParser<QuickEntryAttributeResponse, Unit, CmsQuickEntryModule> {

    override fun parse(response: CmsModuleResponse<QuickEntryAttributeResponse, Unit>): List<CmsModuleWrapper<CmsQuickEntryModule>> {
        val attributes: QuickEntryAttributeResponse = response.attributes

        val cmsTitle = attributes.title?.let {
            CmsTitle.Builder()
                .title(it.text)
                .isTurnOn(it.isTurnOn)
                .build()
        } ?: CmsTitle.Builder()
            .build()

        // A missing layoutStyle or colour value leaves an empty string rather than null.
        val backgroundColor = attributes.layoutStyle?.backgroundColor.orEmpty()
        val titleColor = attributes.layoutStyle?.color.orEmpty()

        // A null isEnableText or isTurnOn value hides item titles.
        val isTextOn = attributes.isEnableText?.isTurnOn ?: false
        // A null displayColumnCount or selectedValue falls back to 4 columns.
        val columnCount = attributes.displayColumnCount?.selectedValue?.toInt() ?: DEFAULT_COLUMN
        // The row count does not depend on how many items arrive.
        val rowCount = 2
        val moduleItems: MutableList<CmsQuickEntryItem> = mutableListOf()
        // A null entry list leaves moduleItems empty, and the module is still returned.
        attributes.quickEntryItems?.materialList?.forEach { item ->

            val name = item.text ?: ""

            // With no route path the URL is "" even when an image exists. With a route path but no
            // imageUrlMobile the value is null, which becomes "" when the item is built.
            val imageUrl = if (imageRoutePath != null) {
                item.imageUrlMobile?.let { imageUrl ->
                    StringBuilder(imageRoutePath).append(imageUrl).toString()
                }
            } else ""

            // Each missing dimension falls back to 100 on its own, so one can be set and the other
            // defaulted.
            val imageWidth = item.mobileImageInfo?.width ?: DEFAULT_IMAGE_SIZE
            val imageHeight = item.mobileImageInfo?.height ?: DEFAULT_IMAGE_SIZE
            val link = item.linkUrl ?: ""
            moduleItems.add(
                CmsQuickEntryItem(
                    title = name,
                    pictureUrl = imageUrl ?: "",
                    pictureWidth = imageWidth,
                    pictureHeight = imageHeight,
                    linkUrl = link
                )
            )
        }
        return listOf(
            CmsModuleWrapper(
                data = CmsQuickEntryModule(
                    title = cmsTitle,
                    backgroundColor = backgroundColor,
                    textColor = titleColor,
                    isShowItemTitle = isTextOn,
                    row = rowCount,
                    column = columnCount,
                    quickEntryItems = moduleItems
                ),
                moduleType = CmsModuleEnum.QuickEntryA
            )
        )
    }
}
