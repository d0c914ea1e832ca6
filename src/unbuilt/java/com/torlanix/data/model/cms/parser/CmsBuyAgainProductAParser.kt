/*
 * Builds one BuyAgainProductA module from a CMS settings response, turning the response items into
 * product cards. The response items are cast to purchased products, and whether that list is empty
 * decides between the configured title and the default one. Each product also carries the response
 * key, which is stored on the module too.
 */
package com.torlanix.data.model.cms.parser

import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBuyAgainProductA
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.model.data.CmsTitleTextStyle
import com.torlanix.data.model.salepage.LatestPurchasedProduct
import n7.DefaultCmsTitleProvider
import o6.SettingsAdapter
import x6.ProductSectionData

class CmsBuyAgainProductAParser : ICmsDataParser {

    override fun parse(response: SettingsAdapter): List<CmsModuleWrapper<CmsBuyAgainProductA>> {
        val data = response.data as ProductSectionData

        // Only side padding is copied here; missing space info gives a default CmsSpaceInfo.
        val cmsSpaceInfo = data.spaceInfo()?.run {
            CmsSpaceInfo(
                id = this.name ?: "default",
                groupId = this.id,
                leftPadding = this.marginLeft,
                rightPadding = this.marginRight,
            )
        } ?: CmsSpaceInfo()

        // The items are cast without a check; a list holding another element type fails only
        // later, when an element is read inside map.
        @Suppress("UNCHECKED_CAST")
        val products = response.items as List<LatestPurchasedProduct.Product>?
        val isNoProduct: Boolean = products.isNullOrEmpty()

        // An empty or null product list always uses the default title, even when title data is
        // present.
        val title = if (!isNoProduct) {
            data.titleData()?.let {
                CmsTitle.Builder()
                    .title(it.text)
                    .isTurnOn(it.turnOn)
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
        } else {
            DefaultCmsTitleProvider.create()
        }

        val moduleKey = response.key

        // A dynamic picture URL is used only when isDynamicPic is exactly true; null or false
        // falls back to picUrl.
        val productList = products?.map { bean ->
            CmsProduct.Builder()
                .salePageId(bean.salePageId)
                .imgUrl(if (bean.isDynamicPic == true) bean.dynamicPicUrl else bean.picUrl)
                .price(bean.price)
                .suggestPrice(bean.suggestPrice)
                .title(bean.title)
                .sellingQty(bean.sellingQty)
                .isSoldOut(bean.isSoldOut)
                .pictureList(bean.picList)
                .isApiDataBack(true)
                .statusDef(bean.statusDef)
                .salepageCode(bean.salePageCode)
                .sellingStartDateTime(bean.sellingStartDateTime?.timeLong)
                .soldOutActionType(bean.soldOutActionType)
                .moduleKey(moduleKey)
                .build()
        } ?: emptyList()

        // A null response key is stored as an empty string on the module, while each product keeps
        // the nullable key.
        return listOf(
            CmsModuleWrapper(
                type = CmsModuleEnum.BuyAgainProductA,
                detailData = CmsBuyAgainProductA(title, productList, moduleKey ?: "", cmsSpaceInfo),
            )
        )
    }
}
