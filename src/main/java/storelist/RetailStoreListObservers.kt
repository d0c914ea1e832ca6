/*
 * LiveData observers tie a retail store list popup's state to its views. The loading and empty
 * flags toggle the progress bar and empty view, a store list goes to the popup's adapter, a true
 * error flag shows a toast, and a true close flag dismisses the popup.
 */
package storelist

import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.torlanix.R
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import com.torlanix.px.selectstore.storelistpopup.RetailStoreListPopup

class ShowLoadingObserver(private val popup: RetailStoreListPopup) : Observer<Boolean> {
    override fun onChanged(value: Boolean) { popup.binding.progressBar.isVisible = value }
}

class ShowStoreListObserver(private val popup: RetailStoreListPopup) : Observer<List<RetailStoreWrapper>> {
    override fun onChanged(value: List<RetailStoreWrapper>) { popup.adapter.show(value) }
}

class ShowEmptyObserver(private val popup: RetailStoreListPopup) : Observer<Boolean> {
    override fun onChanged(value: Boolean) { popup.binding.emptyView.isVisible = value }
}

class ShowErrorObserver(private val popup: RetailStoreListPopup) : Observer<Boolean> {
    /**
     * A false value shows nothing, and requireContext needs the popup to be attached when this
     * runs.
     */
    override fun onChanged(value: Boolean) {
        if (value) Toast.makeText(popup.requireContext(), R.string.retail_store_list_error, Toast.LENGTH_SHORT).show()
    }
}

/** The store was chosen: the sheet closes. */
class ShowCloseObserver(private val popup: RetailStoreListPopup) : Observer<Boolean> {
    override fun onChanged(value: Boolean) { if (value) popup.dismiss() }
}
