package com.torlanix.shopapp

/**
 * Holds the main page's pager adapter for the page listener; the fragment drops it when its view
 * is destroyed, which tells the listener to stop.
 */
class PagerAdapterHolder(val adapter: ShopMainPagerAdapter) {

    /**
     * The kinds of main page tab, by the key the shop's tab settings name them with.
     */
    enum class TabType(val key: String, val fragmentClassName: String) {
        Home("Home", "com.torlanix.shopapp.theme.ShopHomePageFragmentV3"),
        SalePageList("SalePageList", "app.salepage.category.CategoryListFragment"),
        HotSaleRanking("HotSaleRanking", "com.torlanix.module.hotsale.HotSaleRankingFragment"),
        InfoModule("InfoModule", "com.torlanix.module.infomodule.ui.home.InfoModuleRecommendFragment"),
        FacebookPage("FacebookPage", "com.torlanix.fanpage.FanPageFragment"),
        Location("Location", "com.torlanix.o2oshop.newlocation.O2OLocationListFragment"),
        PromotionList("PromotionList", "com.torlanix.module.promotion.ui.list.PromotionListFragment"),
        CmsCustomPage1("CmsCustomPage1", "app.cms.CustomPageFragment"),
        CmsCustomPage2("CmsCustomPage2", "app.cms.CustomPageFragment"),
        PXMainPage("PXMainPage", "com.torlanix.px.main.PxShopMainFragment");

        companion object {
            @JvmStatic
            fun fromKey(key: String): TabType? = values().firstOrNull { it.key == key }
        }
    }
}
