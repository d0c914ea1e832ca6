package pagetype

/** The screen a promotion list is loaded for. */
enum class PageType {
    PromotionListPage
}
