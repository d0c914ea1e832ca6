package brandfilter

import productfilter.FilterSource
import productfilter.FilterSourceProvider

/** A brand filter sheet: its filter panel's source is the presenter it creates. */
interface ProductBrandFilterView : FilterSourceProvider {
    fun createPresenter(): FilterSource

    override val filterSource: FilterSource
        get() = createPresenter()
}
