/*
 * Turns a click on a store marker's info window into opening that store's detail page, carrying
 * the store taken from the marker's tag.
 */
package r8

import android.os.Bundle
import app.action.wrapper.ActivityNavigator
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.o2oshop.dotNet.CustomMapFragment
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment

/** A store marker's info window click ([type] 2): opens the store's detail page. */
class MapClickAction(private val fragment: CustomMapFragment, private val type: Int) : GoogleMap.OnInfoWindowClickListener {
    override fun onInfoWindowClick(marker: Marker) {
        // A marker whose tag is not a store does nothing.
        val shop = marker.tag as? LocationListDataList ?: return
        ActivityNavigator.set(O2OStoreDetailFragment::class.java).apply {
            // Passes the store as the parcelable extra o2oStore and starts the page from the
            // fragment's context.
            extras = Bundle().apply { putParcelable("o2oStore", shop) }
        }.run(fragment.context)
    }
}
