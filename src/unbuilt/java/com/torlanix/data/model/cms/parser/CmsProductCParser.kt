/*
 * Builds one ProductC product-group module from a CMS response whose data holds the layout, title
 * and card settings and whose payload is the product list. parse resolves the spacing first and
 * then picks a title based on whether any products arrived. It turns the card edge ratio string
 * into a height-to-width factor and maps each ProductItem to a CmsProduct through its builder. The
 * resulting group and its space info are wrapped once, together with the module key.
 */
package com.torlanix.data.model.cms.parser

import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.attribute.productA.CardEdgeScale
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsProductGroup
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.model.data.CmsTitleTextStyle
import com.torlanix.data.model.promotionprice.PricePromotion
import a7.ProductItem
import f4.AppLogger
import n7.CmsTitleFactory
import o6.SettingsAdapter
import x6.CmsProductData

class CmsProductCParser : ICmsDataParser {

    // Turns a "width:height" ratio string into height / width; falls back to 1.0
    private fun convertToHeightWidthRatio(cardEdgeScale: CardEdgeScale?): Double {
        // The ratio stays 1.0 in three cases: there is no scale or ratio, a part does not parse as
        // a number, or the string does not split into exactly two parts. When a part fails to
        // parse, the exception is logged with the raw string.
        var ratio = 1.0
        cardEdgeScale?.ratio?.let {
            try {
                val ratioArray = it.split(":").map {item -> item.toDouble()}
                // Any zero part returns 1.0 early, so the division below never divides by zero and
                // never yields zero.
                if (ratioArray.find { item -> item == 0.0 } != null) return 1.0
                when (ratioArray.size) {
                    // For "16:9" this gives 9 / 16 = 0.5625, and "3:4" gives about 1.333.
                    2 -> ratio = (ratioArray[1]).div(ratioArray[0])
                    else -> {}
                }
            } catch (e: Exception) {
                AppLogger.logger.error(it, e)
            }
        }
        return ratio
    }

    override fun parse(response: SettingsAdapter): List<CmsModuleWrapper<CmsProductGroup>> {
        val data = response.data as CmsProductData
        val spaceSettings = data.spaceSettings()
        // Background type and image are not passed here, so they keep CmsSpaceInfo's defaults.
        // Without space settings, the whole default object is used.
        var cmsSpaceInfo = if (spaceSettings != null) {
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
        // The configured title is used only when the payload is a non-empty list and titleData is
        // present and builds. A null, non-list or empty payload gets the default title.
        val cmsTitle = when (response.payload) {
            null -> CmsTitleFactory.create()
            is List<*> -> {
                if ((response.payload as List<*>).isEmpty()) {
                    CmsTitleFactory.create()
                } else {
                    data.titleData()?.let {
                        CmsTitle.Builder()
                            .title(it.title())
                            .isTurnOn(it.isTurnOn)
                            .textStyle(
                                CmsTitleTextStyle(
                                    it.textStyle().color(),
                                    it.textStyle().size(),
                                    it.textStyle().font()
                                )
                            )
                            .cmsSpaceInfo(cmsSpaceInfo)
                            .build()
                            ?: CmsTitleFactory.create()
                    } ?: CmsTitleFactory.create()
                }
            }
            else -> CmsTitleFactory.create()
        }

        val productCardEdge = CmsProductCardEdge(convertToHeightWidthRatio(data.cardEdgeScale()))
        val wrapper = CmsModuleWrapper(
            CmsProductGroup(
                title = null,
                cardEdge = productCardEdge,
                titleBlock = cmsTitle,
                products = (response.payload as List<ProductItem>?)?.map {
                    CmsProduct.Builder()
                        .salePageId(it.salePageId())
                        .imgUrl(
                            if (it.isSpecialImage == true) {
                                it.specialImgUrl()
                            } else {
                                it.imgUrl()
                            }
                        )
                        .price(it.price())
                        .suggestPrice(it.suggestPrice())
                        .title(it.title())
                        .sellingQty(it.sellingQty())
                        .isSoldOut(it.isSoldOut())
                        .pictureList(it.pictureList())
                        .isApiDataBack(true)
                        .statusDef(it.statusDef())
                        .salepageCode(it.salepageCode())
                        .sellingStartDateTime(it.sellingStartDateTime())
                        .soldOutActionType(it.soldOutActionType())
                        .priceDisplayType(it.priceDisplayType())
                        .pairsPoints(it.pairsPoints())
                        .pairsPrice(it.pairsPrice())
                        .displayTags(it.displayTags())
                        .moduleKey(response.moduleKey)
                        .promotionPrices(
                            it.promotions()?.map { promotion -> PricePromotion.from(promotion) } ?: emptyList()
                        )
                        .isRestricted(it.isRestricted)
                        .build()
                } ?: emptyList(),
                moduleKey = response.moduleKey ?: "",
                spaceInfo = cmsSpaceInfo
            ),
            CmsModuleEnum.ProductC
        )
        return listOf(wrapper)
    }
}
