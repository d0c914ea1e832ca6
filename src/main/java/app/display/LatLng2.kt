package app.display

/** A point on the map in degrees. */
data class LatLng2(val latitude: Float, val longitude: Float)
