package com.torlanix.graphql.api.hotsale

import com.torlanix.graphql.api.HotSaleRankingListQuery as RankingQuery

/**
 * The shop's hot-sale ranking query for a date tag. The ranking is kept for the whole shop (the
 * ranking screen asks with category -1), so the query names no category.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun HotSaleRankingListQuery(shopId: Int, categoryId: Int, dateTag: String) = RankingQuery(shopId, MAX_COUNT, dateTag)

/** How many products the ranking screen lists. */
const val MAX_COUNT = 30
