package brandfilter

import productfilter.DefaultList
import productfilter.UrlSecurityCheckerProvider

/** A brand filter sheet: its filter panel's source is the presenter it creates. */
interface ProductBrandFilterView : UrlSecurityCheckerProvider {
    fun createPresenter(): DefaultList

    override val urlSecurityChecker: DefaultList
        get() = createPresenter()
}
