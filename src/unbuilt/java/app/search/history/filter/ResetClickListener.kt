/*
 * Click handler that resets all filters on the given view by calling clearFilters.
 */
package app.search.history.filter

import android.view.View

internal class ResetClickListener(
    private val filter: PriceFilterView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        filter.clearFilters()
    }

}
