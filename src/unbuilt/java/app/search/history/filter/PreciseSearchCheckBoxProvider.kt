/*
 * Lazy initializer that finds the precise-search checkbox in the filter's view; the cast throws if
 * that id holds another type.
 */
package app.search.history.filter

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import app.core.ViewIds

internal class PreciseSearchCheckBoxProvider(
    private val filter: PriceFilterView
) : () -> AppCompatCheckBox {
    override fun invoke(): AppCompatCheckBox {
        return filter.view.findViewById<View>(ViewIds.precise_search_checkbox) as AppCompatCheckBox
    }
}
