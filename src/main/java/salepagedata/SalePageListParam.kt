package salepagedata

import listfilter.FilterParams

/** What a sale page list is fetched by: category, order, whether to load more, the sold-out display and the filter. */
data class SalePageListParam(
    val shopCategoryId: Int,
    val sortId: String,
    val isLoadMore: Boolean,
    val isHideSoldOut: Boolean,
    val filter: FilterParams,
    val startIndex: Int?,
)
