/*
 * Watches the view model's list of works and passes each new list to the RecyclerView's adapter
 * when that adapter is an IxroRixAdapter.
 */
package dn

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import gn.IxroRixAdapter

/** Puts the loaded works into the staff board list. */
class ItemsObserver(private val fragment: PullToRefreshFragmentV3) : Observer<List<CmsIxroRixItem>> {
    override fun onChanged(value: List<CmsIxroRixItem>) {
        (fragment.view?.findViewById<RecyclerView>(R.id.rv_ixrorix_list)?.adapter as? IxroRixAdapter)?.submitList(value)
        // Reached even when the view or adapter is missing, because the lookups above are
        // null-safe.
        fragment.onLoadCompleted()
    }
}
