package com.torlanix.data.model.cms.parser

import app.cms.PageType
import app.core.StringResources
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.attribute.banner.StaticBanner
import com.torlanix.data.model.cms.attribute.banner.Title
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBanner
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * The shared work of the banner A-E parsers: one CmsBanner of the given module type from a static
 * banner's materials and the module title. Each image URL is the route prefix joined to the
 * material's mobile image path (null when either is missing), and the analytics category follows
 * the page type, left unset for other page types.
 */
internal fun parseBanner(
    cmsType: PageType,
    imageRoutePath: String?,
    moduleKey: String?,
    staticBanner: StaticBanner?,
    title: Title?,
    materialId: String,
    moduleType: CmsModuleEnum
): List<CmsModuleWrapper<CmsBanner>> {
    val materials = staticBanner?.materialList?.filterNotNull()?.map { material ->
        CmsBannerMaterial.Builder().apply {
            material.mobileImageInfo?.let {
                imgHeight(it.height ?: 0)
                imgWidth(it.width ?: 0)
            }
            val imagePath = material.imageUrlMobile
            imgUrl(if (imageRoutePath != null && imagePath != null) imageRoutePath + imagePath else null)
            naviTargetUrl(material.linkUrl)
            itemIndex(material.itemIndex ?: 0)
            moduleKey(moduleKey)
            title(title?.text.orEmpty())
            // ga
            materialId(materialId)
            strAction(StringResources.ga_action_clickhomepagebanner)
            strLabel(StringResources.ga_label_brandtour)
            strCarousel(null)
            strStatic(null)
            when (cmsType) {
                PageType.MainPage -> strCategory(StringResources.ga_data_category_favorite_homepage)
                PageType.HiddenPage -> strCategory(StringResources.ga_data_category_hiddenpage)
                PageType.CustomPage -> strCategory(StringResources.ga_data_category_custompage)
                else -> {}
            }
        }.build()
    } ?: emptyList()
    val cmsTitle = title?.let {
        CmsTitle.Builder()
            .title(it.text)
            .isTurnOn(it.isTurnOn)
            .build()
    } ?: CmsTitle.Builder().build()
    return listOf(CmsModuleWrapper(CmsBanner(cmsTitle, materials), moduleType))
}
