package recommend

import model.InfoModule

/** The recommendation screen as its presenter sees it. */
interface InfoModuleRecommendView {
    fun showInfoModules(infoModules: List<InfoModule>)

    fun showEmptyView()

    fun stopRefreshing()
}
