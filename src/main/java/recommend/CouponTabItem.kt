package recommend

import model.InfoModule

/** The recommendation screen as its presenter sees it. */
interface CouponTabItem {
    fun showInfoModules(infoModules: List<InfoModule>)

    fun showEmptyView()

    fun stopRefreshing()
}
