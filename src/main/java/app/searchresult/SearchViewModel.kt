/*
 * Holds the search screen's state and runs its network calls. searchProducts pages through results
 * 50 at a time, and the paging LiveData serves as the cursor: hasNextPage and isAtStart decide
 * whether another fetch may run. Each response updates paging, the price range and the page state
 * before it publishes the products. Filter, keyword and suggestion loads write into their own
 * LiveData, and every subscription is added to one CompositeDisposable, which is cleared when the
 * model is cleared.
 */
package app.searchresult

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cms.config.AppConfig
import app.paging.PagingInfo
import app.salepage.data.SalePageData
import app.theme.applySchedulers
import app.theme.toPythiaResponse
import com.torlanix.data.model.search.SearchPriceRange
import com.torlanix.graphql.api.Android_searchFiltersQuery
import com.torlanix.graphql.api.Android_searchProductByKeywordQuery
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.SearchQueryOptions
import com.torlanix.retrofit.TorlaNixApiClient
import com.apollographql.apollo.api.Input
import io.reactivex.disposables.CompositeDisposable
import app.analytics2.GaEventTracker
import app.theme.onApolloError
import util.StringUtils

class SearchViewModel(injectApplication: Application, val repo: SearchRepository) : AndroidViewModel(injectApplication) {

    private val disposables = CompositeDisposable()

    /**
     * The Boolean in the triple is the reset flag from searchProducts, passed on so observers can
     * tell a fresh list from an appended page.
     */
    private val productsData = MutableLiveData<Triple<List<SalePageData>, PagingInfo, Boolean>>()
    val products = productsData as LiveData<Triple<List<SalePageData>, PagingInfo, Boolean>>

    private val priceRangeData = MutableLiveData<SearchPriceRange>()
    val priceRange = priceRangeData as LiveData<SearchPriceRange>

    private val pagingData = MutableLiveData<PagingInfo>()
    val paging = pagingData as LiveData<PagingInfo>

    /**
     * 0 means every result is loaded; 1 means the search found nothing.
     */
    private val pageStateData = MutableLiveData<Int>()
    val pageState = pageStateData as LiveData<Int>

    /**
     * These holders are public because the consumer classes write to them directly.
     */
    val keywordItemsData = MutableLiveData<List<KeywordItem>>()
    val keywordItems = keywordItemsData as LiveData<List<KeywordItem>>

    val filterData = MutableLiveData<PayAndShippingType>()
    val filters = filterData as LiveData<PayAndShippingType>

    val suggestionsData = MutableLiveData<List<String?>>()
    val suggestions = suggestionsData as LiveData<List<String?>>

    /**
     * It starts with a value, so the getter's non-null assertion holds unless null is assigned to
     * the holder later.
     */
    val queryOptionsHolder = MutableLiveData(SearchQueryOptions2())
    val queryOptions: SearchQueryOptions2
        get() = queryOptionsHolder.value!!

    var keyword: String = ""

    /**
     * Both handled types clear the paging cursor and fetch again. Only FILTER passes reset = true;
     * all other types are ignored.
     */
    fun onTypeChanged(type: SearchChangeType) {
        when (type) {
            SearchChangeType.SORT -> {
                pagingData.value = PagingInfo()
                searchProducts(false)
            }
            SearchChangeType.FILTER -> {
                pagingData.value = PagingInfo()
                searchProducts(true)
            }
            else -> {}
        }
    }

    /**
     * Query products by query parameters provided by user, and [SearchQueryOptions2].
     *
     * @param reset is to specify whether the additional call or not.
     */
    @SuppressLint("CheckResult")
    fun searchProducts(reset: Boolean) {
        // Only fetch when there is a next page or nothing has been loaded yet.
        if (!hasNextPage() && !isAtStart()) return

        // Reads the keyword and options once, so the request is built from a single consistent set
        // of values.
        val keyword = keyword
        val config = queryOptions
        // With no paging loaded yet, startIndex is 0; after a page whose next is 50, the next
        // request starts at 50.
        val pagingInput = PagingInput(
            count = Input.optional(50),
            startIndex = paging.value?.next ?: 0
        )
        // Failures become an empty result through EmptySearchResultMapper, so doOnNext still runs
        // after an error.
        TorlaNixApiClient.executeCall(
            Android_searchProductByKeywordQuery(
                AppConfig.ApiSettings.getSiteId(),
                keyword,
                Input.optional(
                    SearchQueryOptions(
                        orderBy = Input.optional(config.orderBy?.orderType),
                        categoryId = Input.optional(config.categoryId),
                        minPrice = Input.optional(config.minPrice()),
                        maxPrice = Input.optional(config.maxPrice()),
                    )
                ),
                Input.optional(PagingInput(pagingInput.count, pagingInput.startIndex))
            )
        ).toPythiaResponse()
            .onApolloError()
            .applySchedulers()
            .map(SearchProductMapper)
            .onErrorReturn(EmptySearchResultMapper)
            .doOnNext {
                // Paging must be updated before hasNextPage runs below, because that check reads
                // this LiveData and not the response.
                pagingData.value = it.paging
                priceRangeData.value = it.priceRange

                // Page state: 0 when everything is loaded, 1 when there is no result.
                val paging = it.paging
                // Example: next = -1 with totalLength 30 sets state 0; next = -1 with totalLength
                // 0 and length 0 sets state 1; next = 50 leaves the state unchanged.
                if (!hasNextPage()) {
                    if (paging.totalLength != 0) {
                        pageStateData.value = 0
                    } else if (paging.totalLength == 0 && paging.length == 0) {
                        pageStateData.value = 1
                    }
                }

                // Products are published last, so observers already see the new paging and page
                // state.
                productsData.value = Triple(it.dataList, it.paging, reset)
            }
            .subscribeWith(StringUtils.createErrorLoggingSubscriber())
            .also { disposables.add(it) }
    }

    /** Loads the hot keywords shown when a search finds nothing. */
    fun fetchHotSuggestions() {
        // The result lands in suggestionsData; a failure has already become an empty list in the
        // repository.
        repo.getHotKeywords()
            .doOnNext(SuggestionsConsumer(this))
            .subscribeWith(StringUtils.createErrorLoggingSubscriber())
            .also { disposables.add(it) }
    }

    /** Loads the filter panel's choices for the keyword: its categories and the pay and shipping types. */
    fun launchRefreshJob() {
        // The third query argument is left absent, so only the site and keyword narrow the
        // filters. Errors are not replaced here; they reach the logging subscriber.
        TorlaNixApiClient.executeCall(
            Android_searchFiltersQuery(AppConfig.ApiSettings.getSiteId(), keyword, Input.absent())
        ).toPythiaResponse()
            .onApolloError()
            .applySchedulers()
            .map(KeywordsAndFilterMapper)
            .doOnNext(KeywordsAndFilterConsumer(this))
            .subscribeWith(StringUtils.createErrorLoggingSubscriber())
            .also { disposables.add(it) }
    }

    /** Logs the search to Firebase: its keyword and how it was started. */
    fun logSearch(searchType: String) {
        // If the logger or its analytics instance is null, no event is logged.
        GaEventTracker.firebaseLogger?.firebaseAnalytics?.logEvent("search", Bundle().apply {
            putString("search_term", keyword)
            putString("search_type", searchType)
        })
    }

    /**
     * With no paging loaded, next counts as 0, so this returns true; only -1 means there is no
     * further page.
     */
    fun hasNextPage() = (paging.value?.next ?: 0) != -1

    /**
     * True when no paging is loaded yet or when totalLength is -1.
     */
    fun isAtStart() = (paging.value?.totalLength ?: -1) == -1

    /**
     * Clearing the disposables cancels any requests still in flight, so they cannot write to this
     * model's LiveData afterwards.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
