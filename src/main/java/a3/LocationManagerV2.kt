/*
 * Construction registers the manager with the lifecycle. startLocationUpdates subscribes it to
 * each enabled provider once permissions are granted, and each fix is stored in lastLocation
 * before it reaches the listener. Destroying the lifecycle removes the subscriptions.
 */
package a3

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.display.LocationData

/**
 * Follows the device's location through the platform location service while the location
 * permissions are granted, handing each fix to the listener; updates stop when the lifecycle ends.
 */
class LocationManagerV2(
    private val permissionHelper: PermissionHelper,
    private val listener: LocationListener,
    lifecycle: Lifecycle?
) : DefaultLifecycleObserver, android.location.LocationListener {

    /**
     * Looked up anew from the requester's activity on each access.
     */
    private val manager: LocationManager
        get() = permissionHelper.requester.activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Null until the first update arrives.
     */
    var lastLocation: LocationData? = null

    /** The location service's own last known fix, for the time before this manager has one. */
    val defaultLocationProvider = lazy { LastKnownLocation() }

    inner class LastKnownLocation {
        /**
         * Takes the first enabled provider that has a cached fix, in the order getProviders gives.
         * It is null without permission or without any cached fix.
         */
        val location: LocationData?
            @SuppressLint("MissingPermission")
            get() = if (!hasPermission()) null else manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
                ?.let { LocationData(it.latitude.toFloat(), it.longitude.toFloat()) }
    }

    init {
        lifecycle?.addObserver(this)
    }

    /**
     * Needs both the fine and the coarse location permission, not just one.
     */
    fun hasPermission(): Boolean = permissionHelper.hasPermissions(*PermissionHelper.PERMISSIONS)

    fun isLocationAvailable(): Boolean =
        manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        if (!hasPermission()) {
            return
        }
        for (provider in manager.getProviders(true)) {
            // Every enabled provider is asked for fixes at most every 1000 ms, with no minimum
            // distance, delivered on the main thread.
            manager.requestLocationUpdates(provider, 1000L, 0f, this, Looper.getMainLooper())
        }
    }

    fun stopLocationUpdates() {
        manager.removeUpdates(this)
    }

    override fun onLocationChanged(location: Location) {
        val point = LocationData(location.latitude.toFloat(), location.longitude.toFloat())
        lastLocation = point
        listener.onLocationUpdate(point)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        stopLocationUpdates()
    }
}
