/*
 * Lazy initializer that inflates the filter layout into the filter; with attachToRoot true,
 * inflate returns the filter itself.
 */
package app.search.history.filter

import android.view.LayoutInflater
import android.view.View
import app.core.LayoutRes

internal class FilterLayoutProvider(
    private val filter: PriceFilterView
) : () -> View {
    override fun invoke(): View {
        return LayoutInflater.from(filter.context)
            .inflate(LayoutRes.search_filter_main_layout, filter, true)
    }
}
