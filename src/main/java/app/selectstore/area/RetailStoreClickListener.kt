/*
 * Handles a tap on a store row by saving that store in RetailStorePrefs as the selected location,
 * with retail store pickup as the shipping type. It then posts SignalEvent on the view model's
 * signal. For a logged-in user, the post is left to updateMemberLocation in viewModelScope, which
 * posts only if the repository update succeeds. Otherwise, the post happens at once.
 */
package app.selectstore.area

import android.view.View
import androidx.lifecycle.viewModelScope
import app.prefs.store.RetailStorePrefs
import app.shipping.ShippingProfileType
import util.StringUtils
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import kotlinx.coroutines.launch

class RetailStoreClickListener(private val owner: StoreListAdapter, private val holder: RetailStoreViewHolder, private val retailStore: RetailStoreWrapper) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = holder.itemView.context
        val prefs = RetailStorePrefs.getInstance(context)
        val oldStoreId = prefs.getLocationId()
        val storeId = retailStore.storeId
        prefs.setLocationId(storeId)
        prefs.locationStoreName = retailStore.name
        val retailStorePickup = ShippingProfileType.RetailStorePickup
        val shippingType = retailStorePickup.name
        prefs.selectedShippingType = shippingType
        prefs.isLocationStoreEnable = retailStore.isRetailStoreEnable
        // This is true only when no location id was stored before this tap, because oldStoreId is
        // read before setLocationId overwrites it.
        prefs.isFirstClickedMainPageRetailStoreBubbleHint = oldStoreId == null
        prefs.shouldShowCustomPageRetailStoreBubbleHint = true
        if (StringUtils.isLoggedIn()) {
            // the signal is posted once the member location has been saved
            owner.viewModel.viewModelScope.launch {
                updateMemberLocation(owner.viewModel, storeId)
            }
        } else {
            owner.viewModel.signal.value.postValue(SignalEvent)
        }
    }
}
