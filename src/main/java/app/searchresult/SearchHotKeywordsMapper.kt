package app.searchresult

import com.torlanix.graphql.api.Android_searchHotKeywordsQuery
import io.reactivex.functions.Function

/**
 * Mapper from GraphQL response to the hot keyword list; a missing section yields an empty list.
 */
object SearchHotKeywordsMapper : Function<Android_searchHotKeywordsQuery.Data, List<String?>> {
    override fun apply(t: Android_searchHotKeywordsQuery.Data): List<String?> =
        t.search()?.hotKeyword()?.keywords() ?: emptyList()
}
