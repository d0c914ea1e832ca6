/*
 * Lists the share destinations; ShareUrlBuilder maps each one to its own URL path.
 */
package app.share.url

enum class DestinationType {
    Home,
    SalePage,
    SalePageShare,
    SalePageShareFb,
    SalePageList,
    BoardList,
    BoardDetail,
    CyteRoDetail,
    CouponDetail,
    ActivityDetail,
    VideoInfoDetail,
    AlbumInfoDetail,
    ArticleInfoDetail
}
