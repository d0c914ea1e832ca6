/*
 * Converts a product-A CMS response into one wrapped CmsProductA tagged ProductA. The CmsProductA
 * combines a title, a card height-to-width ratio and products mapped from the data list. The title
 * comes from the attributes only when the data list has entries. Every product shares the module
 * key and the attribute category id. convertToHeightWidthRatio turns a "w:h" string into a ratio
 * and falls back to 1.0 on anything unusable.
 */
package com.torlanix.data.model.cms.parser

import app.util.Logger
import cms.attribute.productattribute.ProductAAttributesResponse
import cms.response.CmsModuleResponse
import cms.response.item.ProductItemAResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.attribute.productA.CardEdgeScale
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsProductA
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsTitle

class CmsProductAParser : ICmsDataParser<ProductAAttributesResponse, List<ProductItemAResponse>, CmsProductA> {

    override fun parse(response: CmsModuleResponse<ProductAAttributesResponse, List<ProductItemAResponse>>): List<CmsModuleWrapper<CmsProductA>> {
        val attributes: ProductAAttributesResponse = response.attributes
        // A null or empty product list yields a default title, even if the attributes define one.
        val cmsTitle = if (response.dataList.isNullOrEmpty()) {
            CmsTitle.Builder().build()
        } else {
            attributes.title?.let {
                CmsTitle.Builder()
                    .title(it.text)
                    .isTurnOn(it.isTurnOn)
                    .build()
            } ?: CmsTitle.Builder().build()
        }
        val cardEdge = CmsProductCardEdge(
            heightWidthRatio = convertToHeightWidthRatio(attributes.cardEdgeScale)
        )
        // Each item uses altImgUrl only when isAltImgUrl is exactly true; null or false keeps
        // imgUrl. A null dataList gives an empty product list.
        val productList = response.dataList?.map {
            CmsProduct.Builder()
                .salePageId(it.salePageId)
                .imgUrl(if (it.isAltImgUrl == true) it.altImgUrl else it.imgUrl)
                .price(it.price)
                .suggestPrice(it.suggestPrice)
                .title(it.title)
                .sellingQty(it.sellingQty)
                .isSoldOut(it.isSoldOut)
                .pictureList(it.pictureList)
                .isApiDataBack(true)
                .statusDef(it.statusDef)
                .salepageCode(it.salepageCode)
                .moduleKey(response.moduleKey)
                .categoryId(attributes.productInfo?.categoryId?.toString())
                .build()
        } ?: emptyList()
        // productAInfo is always null here, and a missing module key becomes an empty string.
        return listOf(
            CmsModuleWrapper(
                data = CmsProductA(
                    productAInfo = null,
                    productCardEdge = cardEdge,
                    title = cmsTitle,
                    product = productList,
                    moduleKey = response.moduleKey ?: ""
                ),
                moduleType = CmsModuleEnum.ProductA
            )
        )
    }

    /**
     * For example, "3:4" splits into [3.0, 4.0] and returns 4.0 / 3.0, about 1.333. A null scale
     * or null ratio returns 1.0.
     */
    private fun convertToHeightWidthRatio(cardEdgeScale: CardEdgeScale?): Double {
        cardEdgeScale?.ratio?.let { ratio: String ->
            try {
                // A part that is not a number throws NumberFormatException, which is caught and
                // logged with the raw string; then 1.0 is returned.
                val list: List<Double> = ratio.split(":").map { it.toDouble() }
                // Checking for zero first keeps the division below from producing infinity or NaN.
                if (list.any { it == 0.0 }) {
                    return 1.0
                }
                // Any count of parts other than two, such as "1:2:3" or "5", falls through to 1.0.
                if (list.size == 2) {
                    return list[1] / list[0]
                }
            } catch (e: Exception) {
                Logger.getInstance().e(e, ratio)
            }
        }
        return 1.0
    }
}
