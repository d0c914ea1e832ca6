/*
 * Pulls the suggested keywords' term texts out of a GraphQL response.
 */
package app.searchresult

import com.torlanix.graphql.api.Android_searchSuggestKeywordsQuery
import io.reactivex.functions.Function

/**
 * Mapper from GraphQL response to String list.
 */
object SuggestKeywordsMapper : Function<Android_searchSuggestKeywordsQuery.Data, List<String?>> {
    /**
     * If any step is null, the result is an empty list; single term texts may still be null.
     */
    override fun apply(t: Android_searchSuggestKeywordsQuery.Data): List<String?> = t.search()?.suggestKeyword()
        ?.suggestKeywords()
        ?.map { it.termText() } ?: emptyList()
}
