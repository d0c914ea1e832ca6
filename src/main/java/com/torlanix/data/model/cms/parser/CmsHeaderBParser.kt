/*
 * Builds a one-element list holding a CmsHeaderB tagged HeaderB from a header CMS response. The
 * CmsHeaderB carries two banner lists: carousel items from carouselItems and banner items from
 * staticBanner. Both lists start from mapMaterialToItemBuilder, which sets the shared image, link
 * and analytics fields. Each list then sets strCarousel and strStatic the opposite way before
 * building. Either list falls back to two placeholders from emptyItemBuilder when its source or
 * material list is null.
 */
package com.torlanix.data.model.cms.parser

import app.core.StringResources
import cms.attribute.banner.Material
import cms.attribute.header.HeaderAttributesResponse
import cms.response.CmsModuleResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsHeaderB

class CmsHeaderBParser(@JvmField val imageRoutePath: String?) : ICmsDataParser<HeaderAttributesResponse, Unit, CmsHeaderB> {

    override fun parse(
        response: CmsModuleResponse<HeaderAttributesResponse, Unit>
    ): List<CmsModuleWrapper<CmsHeaderB>> {
        val attributes = response.attributes

        return listOf(
            CmsModuleWrapper(
                data = CmsHeaderB(
                    carouselItems = extractCarouselItems(attributes, response.moduleKey),
                    bannerItems = extractBannerItems(attributes, response.moduleKey)
                ),
                moduleType = CmsModuleEnum.HeaderB
            )
        )
    }

    /**
     * The apply block runs after the shared fields are set, so these two calls override any
     * earlier value. Carousel items end up with a null strCarousel and the static-banner analytics
     * string.
     */
    private fun extractCarouselItems(attributes: HeaderAttributesResponse, moduleKey: String?) =
        attributes.carouselItems?.materialList?.map {
            mapMaterialToItemBuilder(it, moduleKey).apply {
                strCarousel(null)
                strStatic(StringResources.ga_action_staticbanner)
            }.build()
        }
            ?: (0..1).map {
                // Placeholders get no itemIndex here, unlike the HeaderA placeholders, and no
                // module key.
                emptyItemBuilder()
                    .strCarousel(null)
                    .strStatic(StringResources.ga_action_staticbanner)
                    .build()
            }

    /**
     * This is the mirror of extractCarouselItems: static-banner materials get the carousel
     * analytics string and a null strStatic.
     */
    private fun extractBannerItems(attributes: HeaderAttributesResponse, moduleKey: String?) =
        attributes.staticBanner?.materialList?.map {
            mapMaterialToItemBuilder(it, moduleKey).apply {
                strCarousel(StringResources.ga_action_carouselbanner)
                strStatic(null)
            }.build()
        }
            ?: (0..1).map {
                emptyItemBuilder()
                    .strCarousel(StringResources.ga_action_carouselbanner)
                    .strStatic(null)
                    .build()
            }

    /**
     * A missing mobileImageInfo gives a size of 0 by 0 here, whereas placeholders use 100 by 57.
     */
    private fun mapMaterialToItemBuilder(it: Material, moduleKey: String?) = CmsBannerMaterial.Builder().apply {
        imgHeight(it.mobileImageInfo?.height ?: 0)
        imgWidth(it.mobileImageInfo?.width ?: 0)
        imgUrl(getImageUrl(it, imageRoutePath))
        naviTargetUrl(it.naviTargetUrl)
        itemIndex(it.itemIndex)
        moduleKey(moduleKey)
        // ga
        strCategory(StringResources.ga_data_category_favorite_homepage)
        strAction(StringResources.ga_action_clickhomepagebanner)
        strLabel(StringResources.ga_label_brandtour)
        materialId("Brand002")
    }

    /**
     * Returns an unbuilt builder so each caller can set its own strCarousel and strStatic before
     * build. The strStatic(null) set here is overwritten by the carousel caller.
     */
    private fun emptyItemBuilder() = CmsBannerMaterial.Builder()
        .imgUrl(null)
        .imgWidth(100)
        .imgHeight(57)
        .strStatic(null)
        .strCategory(StringResources.ga_data_category_favorite_homepage)
        .strAction(StringResources.ga_action_clickhomepagebanner)
        .strLabel(StringResources.ga_label_brandtour)
        .materialId("Brand002")

    /**
     * Produces null unless both the route path and the image path are present, and joins them
     * without adding a separator.
     */
    private fun getImageUrl(material: Material, imageRoutePath: String?): String? {
        if (imageRoutePath != null && material.imagePath != null) {
            return StringBuilder(imageRoutePath).append(material.imagePath).toString()
        }
        return null
    }
}
