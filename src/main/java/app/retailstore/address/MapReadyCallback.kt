/*
 * Turns MapView.getMapAsync into a suspending call. awaitMap suspends until the map is ready, then
 * MapReadyCallback resumes the waiting coroutine with the GoogleMap. The wait cannot be cancelled
 * while it is suspended.
 */
package app.retailstore.address

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun MapView.awaitMap(): GoogleMap = suspendCoroutine {
    getMapAsync(MapReadyCallback(it))
}

class MapReadyCallback(private val continuation: Continuation<GoogleMap>) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        continuation.resume(googleMap)
    }
}
