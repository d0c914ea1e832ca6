package a3

import app.display.LocationData

/** Hears the device's location updates from [LocationManagerV2]. */
interface LocationListener {
    fun onLocationUpdate(location: LocationData)
}
