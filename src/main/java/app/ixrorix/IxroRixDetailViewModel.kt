package app.ixrorix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.dynamiclink.DynamicLinkParams
import app.salepage.IxroRixRepository
import app.web.appendQueryParamIfAbsent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Loads a staff board work for its detail screen, and builds the link its share menu sends.
 */
class IxroRixDetailViewModel(private val repository: IxroRixRepository) : ViewModel() {

    val ixroRixDetail = MutableLiveData<IxroRixDetailWrapper>()
    val isLoading = MutableLiveData(false)
    val shareLink = MutableLiveData<String?>()

    private val disposables = CompositeDisposable()

    /** A failed load shows as a work with nothing in it. */
    fun loadIxroRix(workId: String, primaryId: String) {
        isLoading.value = true
        disposables.add(
            repository.fetchIxroRixDetail(workId, primaryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    isLoading.value = false
                    ixroRixDetail.value = it
                }, {
                    isLoading.value = false
                    ixroRixDetail.value = IxroRixDetailWrapper()
                })
        )
    }

    /** The link to share: the page's link with the campaign values it lacks. */
    fun createDynamicLink(params: DynamicLinkParams) {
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
