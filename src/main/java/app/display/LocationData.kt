package app.display

/** A point on the map in degrees. */
data class LocationData(val latitude: Float, val longitude: Float)
