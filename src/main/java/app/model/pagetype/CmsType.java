/*
 * Lists the kinds of CMS page or content that an entry can refer to.
 */
package app.model.pagetype;

public enum CmsType {
    SalePage,
    SalePageCategory, ShopSalePageCategory, Shop,
    Custom,
    LocationList, Coupon,
    Article,
    Video, Album,
    CyteRo, CyteRoList,
    Search, HotSaleWeekly, HotSaleDaily,
    Promotion, PromotionList, Activity,
    PromotionEngine,
}
