/*
 * Draws the store list on the fragment's map. It waits for the map and stores it on the fragment.
 * It then sets the minimum zoom to 11 and moves the camera to a fixed point. Finally it clears
 * earlier shapes and adds one circle per store.
 */
package app.retailstore.address

import android.graphics.Color
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import kotlinx.coroutines.CoroutineScope

class ShowStoresOnMapCoroutine(
    private val scope: CoroutineScope,
    private val fragment: RetailStoreAddressSelectFragment,
    private val storeList: List<RetailStoreWrapper>
) {
    suspend operator fun invoke() {
        fragment.googleMap = fragment.mapView.awaitMap()
        fragment.googleMap?.let { map ->
            map.setMinZoomPreference(11f)
            map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(25.0866976, 121.5628199)))
            map.animateCamera(CameraUpdateFactory.zoomTo(11f))
        }
        fragment.googleMap?.clear()
        storeList.forEach {
            fragment.googleMap?.addCircle(
                CircleOptions()
                    .center(LatLng(it.latitude, it.longitude))
                    .radius(2000.00)
                    .strokeColor(Color.parseColor("#00000000"))
                    .fillColor(Color.parseColor("#330279FF"))
            )
        }
    }
}
