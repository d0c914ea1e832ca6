package app.retailstore.pickuplist

import android.view.View

/**
 * Holds a position fixed at bind time, so it relies on a rebind after every list change.
 */
class PickupItemClickListener(val adapter: RetailStoreAdapter, val position: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        // Clears the flag on every store, then sets it on the tapped one only.
        adapter.items.forEach { it.isSelected = false }
        adapter.items[position].isSelected = true
        adapter.viewModel.pendingEvent.value.postValue(
            GoToRetailStoreMapEvent(adapter.items)
        )
    }
}
