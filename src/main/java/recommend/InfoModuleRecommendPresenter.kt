package recommend

import io.reactivex.disposables.CompositeDisposable

/** Loads the editor picks for the recommendation screen: the list, or the empty view when there are none or the load fails. */
class InfoModuleRecommendPresenter(private val repository: InfoModuleRecommendRepository) {

    var view: InfoModuleRecommendView? = null

    private val disposables = CompositeDisposable()

    /** [isRefresh] marks a pull-to-refresh, whose spinner stops when the answer comes. */
    fun onLoadData(isRefresh: Boolean) {
        disposables.add(
            repository.loadEditorPicks().subscribe({ infoModules ->
                if (isRefresh) view?.stopRefreshing()
                if (infoModules.isEmpty()) view?.showEmptyView() else view?.showInfoModules(infoModules)
            }, {
                if (isRefresh) view?.stopRefreshing()
                view?.showEmptyView()
            })
        )
    }

    fun onDestroy() {
        disposables.clear()
        view = null
    }
}
