package app.selectstore.area

import android.view.View
import androidx.lifecycle.viewModelScope
import app.prefs.store.RetailStorePrefs
import app.shipping.ShippingProfileType
import app.util.StringUtils
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import kotlinx.coroutines.launch

/**
 * Saves the tapped store as the current pickup location, then signals observers through the view
 * model.
 */
class RetailStoreClickListener(private val owner: StoreListAdapter, private val holder: RetailStoreViewHolder, private val retailStore: RetailStoreWrapper) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = holder.itemView.context
        val prefs = RetailStorePrefs.getInstance(context)
        // Read before overwriting, so the first-pick check can tell whether a store was stored
        // earlier.
        val oldStoreId = prefs.getLocationId()
        val storeId = retailStore.storeId
        prefs.setLocationId(storeId)
        prefs.setLocationName(retailStore.name)
        val retailStorePickup = ShippingProfileType.RetailStorePickup
        val shippingType = retailStorePickup.name
        prefs.setSelectedShippingType(shippingType)
        prefs.setLocationEnabled(retailStore.isRetailStoreEnable)
        // Only a first-ever store choice (no earlier location id) counts as the first bubble hint.
        prefs.setFirstClickedBubbleHint(oldStoreId == null)
        prefs.setShouldShowBubbleHint(true)
        if (StringUtils.isLoggedIn()) {
            // the signal is posted once the member location has been saved
            owner.viewModel.viewModelScope.launch {
                updateMemberLocation(owner.viewModel, storeId)
            }
        } else {
            owner.viewModel.signal.postValue(SignalEvent)
        }
    }
}
