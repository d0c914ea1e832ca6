package app.searchresult

import com.torlanix.graphql.api.Android_searchFiltersQuery
import io.reactivex.functions.Function

/**
 * The categories a search result's products belong to, and the shop's payment and shipping types:
 * the choices of the filter panel.
 */
class KeywordsAndFilter(val keywords: List<KeywordItem>?, val filter: PayAndShippingType?)

/**
 * Mapper from the search filters response; a missing section gives a null part.
 */
object KeywordsAndFilterMapper : Function<Android_searchFiltersQuery.Data, KeywordsAndFilter> {
    override fun apply(t: Android_searchFiltersQuery.Data): KeywordsAndFilter {
        val keywords = t.search()?.category()?.fragments()?.searchCategoryResultResponse()?.categories
            ?.mapNotNull { category -> category?.id?.let { KeywordItem(it, category.name ?: "") } }
        val filter = t.search()?.payTypeAndShippingType()?.fragments()?.payTypeAndShippingTypeListResponse()?.let { types ->
            PayAndShippingType(
                types.payTypes?.filterNotNull()?.map { TypeForSearch(it.typeDef, it.typeDesc) } ?: emptyList(),
                types.shippingTypes?.filterNotNull()?.map { TypeForSearch(it.typeDef, it.typeDesc) } ?: emptyList(),
            )
        }
        return KeywordsAndFilter(keywords, filter)
    }
}
