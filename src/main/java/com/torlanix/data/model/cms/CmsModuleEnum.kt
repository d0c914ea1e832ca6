package com.torlanix.data.model.cms

/**
 * The kinds of CMS module. The upper-case names are the module ids the CMS page sends
 * (read with valueOf); the others name the parsed modules the page shows.
 */
enum class CmsModuleEnum {
    HEADER,
    CMS_HEADER,
    EMPTY,
    SLIDER,
    BANNER,
    TEXT,
    IMAGE,
    VIDEO,
    PRODUCT_A,
    PRODUCT_B,
    CATEGORY,
    TAB,
    CAROUSEL,
    GRID,
    LIST,
    QUICK_ENTRY,
    HeaderA,
    HeaderB,
    BannerF,
    ProductA,
    ProductB,
    ProductC,
    BuyAgainProductA,
    QuickEntryA,
    SearchA,
    MemberCard,
    CateringReservation,
    CateringReservationOrders,
}
