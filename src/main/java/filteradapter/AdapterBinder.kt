package filteradapter

import androidx.lifecycle.Observer

/** Puts the rows into the panel's adapter, animating the sheet's change of size first. */
class AdapterBinder(private val adapter: FilterOptionAdapter, private val animator: () -> Unit) : Observer<List<FilterOptionAdapter.Row>> {
    override fun onChanged(value: List<FilterOptionAdapter.Row>) {
        animator()
        adapter.rows = value
        adapter.notifyDataSetChanged()
    }
}
