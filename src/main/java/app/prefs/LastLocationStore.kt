/*
 * Reads the last saved coordinates from a private preferences file through two Float preference
 * delegates, falling back to fixed default coordinates when a key was never written;
 * getLastLocation packs the current pair into a LocationData.
 */
package app.prefs

import android.content.Context
import app.display.LocationData
import app.prefs2.PreferenceDelegate
import app.prefs2.PreferenceWriteMode

class LastLocationStore(context: Context) {

    private val prefsHolder = lazy { context.getSharedPreferences("com.torlanix.lastLocation", Context.MODE_PRIVATE) }
    private val latitudePref = PreferenceDelegate(prefsHolder.value, LATITUDE_KEY, DEFAULT_LATITUDE, PreferenceWriteMode.ASYNC)
    private val longitudePref = PreferenceDelegate(prefsHolder.value, LONGITUDE_KEY, DEFAULT_LONGITUDE, PreferenceWriteMode.ASYNC)
    private var latitude by latitudePref
    private var longitude by longitudePref

    fun getLastLocation(): LocationData {
        return LocationData(latitude, longitude)
    }

    companion object {

        private val DEFAULT_LATITUDE = 25.038141f
        private val DEFAULT_LONGITUDE = 121.56282f
        /**
         * Stored values live under these exact strings, so editing either key orphans saved data
         * and the defaults come back.
         */
        private val LATITUDE_KEY = "com.torlanix.latestLocation.latitude"
        private val LONGITUDE_KEY = "com.torlanix.latestLocations.longitude"
    }

}
