package app.searchresult

import app.cms.config.AppConfig
import app.theme.applySchedulers
import app.theme.toPythiaResponse
import com.torlanix.graphql.api.search.Android_searchHotKeywordsQuery
import com.torlanix.retrofit.TorlaNixApiClient
import e.d.a.g.i
import io.reactivex.Flowable

class SearchRepository {
    /**
     * On any error the stream emits an empty list instead of terminating with an error.
     */
    fun getHotKeywords(count: Int = 12): Flowable<List<String?>> =
        TorlaNixApiClient.query(Android_searchHotKeywordsQuery(AppConfig.ApiSettings.getSiteId(), i(count, true)))
            .toPythiaResponse()
            .applySchedulers()
            .map(SearchHotKeywordsMapper)
            .onErrorReturn { emptyList() }
}
