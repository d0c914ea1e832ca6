/*
 * Names page destinations such as sale pages, order lists, payment returns and CMS pages. from
 * maps a name to its constant through valueOf, which matches exactly. So "salePage", any unlisted
 * name and null all give Unknown instead of throwing.
 */
package app.types;

public enum PageTarget {
    ShopSalePageCategory,
    MallSalePageCategory,
    NotificationCenter,
    SalePage,
    QuestionList,
    TradesOrderList,
    ShopHome,
    MallHome,
    Custom,
    LocationList,
    Coupon,
    CouponList,
    Article,
    Video,
    Album,
    @Deprecated
    TradesOrderDetail,
    TradesOrderDetailV2,
    Invoice,
    InvoiceV2,
    CyteRo,
    MyCyteRo,
    CyteRoList,
    HotSaleWeekly,
    HotSaleDaily,
    Search,
    ArticleList,
    VideoList,
    AlbumList,
    Promotion,
    PromotionList,
    Activity,
    LocationRewardPoint,
    MyCouponList,
    MemberProfile,
    LoyaltyPoint,
    RegularOrder,
    FullUrl,
    CmsCustomPage,
    CmsHiddenPage,
    PromotionEngine,
    PartialPickupList,
    PartialPickupHistory,

    ThirdPartyAuth,
    LinePayConfirm,
    LinePayCancel,
    JKOPay,
    GaldaTecConfirm,
    GaldaTecCancel,
    MyCyteRoGiftTab,
    MyCyteRoStoreTab,
    PayChannelReturn,

    Unknown,
    ;

    public static PageTarget from(String x) {
        if (x != null) {
            try {
                return PageTarget.valueOf(x);
            } catch (IllegalArgumentException e) {
                // ignore
            }
        }

        // Unknown is the fallback for everything valueOf rejects, so it has to remain a constant.
        return Unknown;
    }

}
