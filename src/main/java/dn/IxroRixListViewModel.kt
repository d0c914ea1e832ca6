package dn

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.dynamiclink.DynamicLinkParams
import app.salepage.IxroRixRepository
import app.web.appendQueryParamIfAbsent
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import hn.FilterSelection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Loads the works of the shop's staff board page by page, through the picked filters, and builds
 * the link the list's share menu sends.
 */
class IxroRixListViewModel(private val repository: IxroRixRepository) : ViewModel() {

    val filterCollection = FilterSelection()
    /** Where the next page starts. */
    var currentIndex = 0

    val isLoading = MutableLiveData(false)
    val shareLink = MutableLiveData<String?>()
    val list = MutableLiveData<List<CmsIxroRixItem>>()
    val loadFailed = MutableLiveData<Throwable>()
    val empty = MutableLiveData<Boolean>()

    private var hasMore = true
    private val disposables = CompositeDisposable()

    /** The first page, unless the list was loaded or is loading already. */
    fun loadProductList() {
        if (list.value == null && isLoading.value != true) loadData(LoadMode.NORMAL)
    }

    /** The page at [currentIndex]; a further page only while the board has more and none is loading. */
    fun loadData(mode: LoadMode) {
        if (mode == LoadMode.LOAD_MORE && (!hasMore || isLoading.value == true)) return
        isLoading.value = true
        disposables.add(
            repository.fetchIxroRixWorks(filterCollection.toWorkFilters(), currentIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (works, next) ->
                    isLoading.value = false
                    val shown = if (mode == LoadMode.LOAD_MORE) list.value.orEmpty() + works else works
                    hasMore = next > currentIndex
                    if (hasMore) currentIndex = next
                    list.value = shown
                    empty.value = shown.isEmpty()
                }, {
                    isLoading.value = false
                    loadFailed.value = it
                })
        )
    }

    /** The link to share: the list's link with the campaign values it lacks. */
    fun buildSocialSharingLinkAction(params: DynamicLinkParams) {
        var link = params.link
        with(params.meta) {
            listOf("utm_source" to source, "utm_medium" to medium, "utm_campaign" to campaign, "utm_term" to term, "utm_content" to content)
                .forEach { (key, value) -> if (value != null) link = appendQueryParamIfAbsent(link, key, value) }
        }
        shareLink.value = link
    }

    override fun onCleared() {
        disposables.clear()
    }
}
