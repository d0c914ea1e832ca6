/*
 * Loads the hot and suggested keywords through GraphQL for the configured site. Each call is
 * scheduled, mapped to a list of strings, and emits an empty list instead of an error.
 */
package app.searchresult

import app.cms.config.AppConfig
import app.theme.applySchedulers
import app.theme.onApolloError
import app.theme.toPythiaResponse
import com.apollographql.apollo.api.Input
import com.torlanix.graphql.api.Android_searchHotKeywordsQuery
import com.torlanix.graphql.api.Android_searchSuggestKeywordsQuery
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable

class SearchRepository {
    /**
     * By default it asks for 12 keywords. onErrorReturn sits after map, so failures in the mapping
     * also become an empty list.
     */
    fun getHotKeywords(count: Int = 12): Flowable<List<String?>> =
        TorlaNixApiClient.executeCall(Android_searchHotKeywordsQuery(AppConfig.ApiSettings.getSiteId(), Input.optional(count)))
            .toPythiaResponse()
            .onApolloError()
            .applySchedulers()
            .map(SearchHotKeywordsMapper)
            .onErrorReturn { emptyList() }

    /**
     * Same chain as getHotKeywords, but it uses the shared empty-list mapper as its fallback.
     */
    fun getSuggestKeywords(keyword: String): Flowable<List<String?>> =
        TorlaNixApiClient.executeCall(Android_searchSuggestKeywordsQuery(AppConfig.ApiSettings.getSiteId(), keyword))
            .toPythiaResponse()
            .onApolloError()
            .applySchedulers()
            .map(SuggestKeywordsMapper)
            .onErrorReturn(EmptyListOnErrorMapper)
}
