/*
 * Writes the checkbox state into the current query options object in place, so observers are not
 * notified of it.
 */
package app.search.history.filter

import android.widget.CompoundButton

internal class PreciseSearchCheckListener(
    private val filter: PriceFilterView
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        filter.queryOptions.value.preciseSearch = isChecked
    }
}
