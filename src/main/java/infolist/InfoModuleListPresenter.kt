package infolist

import android.view.View
import com.torlanix.module.infomodule.ui.list.InfoModuleListFragment
import io.reactivex.disposables.CompositeDisposable

/**
 * Loads the list screen's info modules a page at a time and appends each page to what it shows;
 * with nothing to show (none of the type, or the first page failed) the empty view shows.
 */
class InfoModuleListPresenter(private val repository: InfoModuleListRepository) {

    var view: InfoModuleListFragment? = null

    private val disposables = CompositeDisposable()

    fun onLoadData(offset: Int, type: String?, isLoadMore: Boolean) {
        disposables.add(
            repository.loadInfoModules(type, offset).subscribe({ page ->
                view?.run {
                    infoModules.addAll(page)
                    adapter.infoModules = infoModules
                    adapter.notifyItemRangeInserted(infoModules.size - page.size, page.size)
                    showList()
                }
            }, {
                view?.showList()
            })
        )
    }

    private fun InfoModuleListFragment.showList() {
        if (infoModules.isEmpty()) {
            emptyView.show()
            recyclerView.visibility = View.GONE
        } else {
            emptyView.hide()
            recyclerView.visibility = View.VISIBLE
        }
    }

    fun onDestroy() {
        disposables.clear()
        view = null
    }
}
