package listfilter

import android.content.Context
import salepagedata.SalePageListParam

/** A sale page list that hosts the filter sheet: its filter, and its list to fetch again with a new filter. */
interface SalePageListFilterHost {
    fun provideFilterParams(): FilterParams

    fun provideSalePageListViewModel(): ListModel

    /** The host's list: its category, order, display and filter, and where it fetches from. */
    interface ListModel {
        val repository: Repository
        val shopCategoryId: Int
        val sortId: String
        val displayOption: DisplayOption
        val filterOption: FilterParams
    }

    interface Repository {
        fun fetchSalePageList(context: Context?, param: SalePageListParam)
    }

    class DisplayOption(val isHide: Boolean)
}
