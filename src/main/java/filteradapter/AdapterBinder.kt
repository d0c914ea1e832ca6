package filteradapter

import androidx.lifecycle.Observer

/** Puts the rows into the panel's adapter, animating the sheet's change of size first. */
class AdapterBinder(private val adapter: SettingsAdapter, private val animator: () -> Unit) : Observer<List<SettingsAdapter.Row>> {
    override fun onChanged(value: List<SettingsAdapter.Row>) {
        animator()
        adapter.rows = value
        adapter.notifyDataSetChanged()
    }
}
