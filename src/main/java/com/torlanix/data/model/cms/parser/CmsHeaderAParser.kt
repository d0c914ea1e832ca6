/*
 * Turns a header CMS response into a one-element list holding a CmsHeaderA tagged HeaderA. Each
 * material in the unlimited-height carousel becomes a CmsBannerMaterial through its builder. The
 * builder is filled with the material's size, its joined image URL, navigation target, index and
 * the module key, plus fixed analytics strings. If the carousel or its material list is null, two
 * placeholder banners are built instead. getImageUrl supplies the URL by plain concatenation.
 */
package com.torlanix.data.model.cms.parser

import app.core.StringResources
import cms.attribute.banner.Material
import cms.attribute.header.HeaderAttributesResponse
import cms.response.CmsModuleResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsHeaderA

class CmsHeaderAParser(@JvmField val imageRoutePath: String?) : ICmsDataParser<HeaderAttributesResponse, Unit, CmsHeaderA> {

    override fun parse(response: CmsModuleResponse<HeaderAttributesResponse, Unit>): List<CmsModuleWrapper<CmsHeaderA>> {
        // Only a null chain falls back to placeholders; an empty material list yields an empty
        // list of banners.
        val materials = response.attributes.unlimitedHeightCarouselItems?.materialList?.map { material ->
            CmsBannerMaterial.Builder().apply {
                val config = material.mobileImageInfo
                // Height and width are set only when mobileImageInfo exists; otherwise the builder
                // is left as is for those fields.
                if (config != null) {
                    imgHeight(config.height)
                    imgWidth(config.width)
                }
                imgUrl(getImageUrl(material, imageRoutePath))
                naviTargetUrl(material.naviTargetUrl)
                itemIndex(material.itemIndex)
                moduleKey(response.moduleKey)
                // ga
                strStatic(null)
                materialId("Brand001")
                strAction(StringResources.ga_action_clickhomepagebanner)
                strLabel(StringResources.ga_label_brandtour)
                strCarousel(StringResources.ga_action_carouselbanner)
                strCategory(StringResources.ga_data_category_favorite_homepage)
            }.build()
        }
            ?: (0..1).map {
                // (0..1) gives two placeholders with itemIndex 0 and 1, a null image URL and a
                // 100x57 size.
                CmsBannerMaterial.Builder()
                    .imgUrl(null)
                    .imgWidth(100)
                    .imgHeight(57)
                    .strStatic(null)
                    .materialId("Brand001")
                    .strAction(StringResources.ga_action_clickhomepagebanner)
                    .strLabel(StringResources.ga_label_brandtour)
                    .strCarousel(StringResources.ga_action_carouselbanner)
                    .strCategory(StringResources.ga_data_category_favorite_homepage)
                    .itemIndex(it)
                    .build()
            }
        return listOf(
            CmsModuleWrapper(
                CmsHeaderA(materials),
                CmsModuleEnum.HeaderA
            )
        )
    }

    /**
     * Returns null unless both parts exist; no separator is added, so "/img/" plus "a.jpg" gives
     * "/img/a.jpg".
     */
    private fun getImageUrl(material: Material, imageRoutePath: String?): String? {
        if (imageRoutePath != null && material.imagePath != null) {
            return StringBuilder(imageRoutePath).append(material.imagePath).toString()
        }
        return null
    }
}
