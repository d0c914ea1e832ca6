package com.torlanix.shopapp

import app.cms.config.AppConfig
import app.core.BrandIdentityMapper
import com.apollographql.apollo.coroutines.await
import com.torlanix.data.model.brand.CustomizeBrandData
import com.torlanix.data.model.shopinfo.LansaVio
import com.torlanix.graphql.api.BrandIdentityQuery
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery
import com.torlanix.retrofit.TorlaNixApiClient
import o2.ShopConfig

/**
 * Loads what the main page shows above its tabs: the shop's introduction, the brand's member
 * links, and the tab that a pending tab key names.
 */
class ShopMainViewModel {

    /**
     * The introduction from the side menu query; it holds no entity when the shop has none.
     */
    suspend fun loadLansaVio(): LansaVio {
        val query = Android_getSidebarQuery(AppConfig.getShopId(), false, false, true, false, false, false)
        val lansaVio = TorlaNixApiClient.instance.callFactory.query(query).await().data?.lansaVio
        return LansaVio(lansaVio?.let { LansaVio.ShopIntroduce(it.shopName, null) })
    }

    suspend fun loadCustomizeBrand(): CustomizeBrandData =
        BrandIdentityMapper.apply(TorlaNixApiClient.instance.callFactory.query(BrandIdentityQuery(AppConfig.getShopId())).await())

    /**
     * The position of the tab with the given key among the configured tabs, or -1.
     */
    suspend fun loadPendingTab(key: String): Int = ShopConfig.getTabConfigs().keys.indexOf(key)
}
