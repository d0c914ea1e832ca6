package a3

import app.display.LatLng2

/** Hears the device's location updates from [LocationManagerV2]. */
interface LocationListener {
    fun onLocationUpdate(location: LatLng2)
}
