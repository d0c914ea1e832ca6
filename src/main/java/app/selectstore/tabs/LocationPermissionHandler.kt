/*
 * Reacts to permission callbacks: a location retry restarts the view model's location updates, a
 * retry request asks again at once, and grant, rationale and denial do nothing.
 */
package app.selectstore.tabs

import a3.PermissionHelper
import com.torlanix.px.selectstore.SelectRetailStoreActivity

class LocationPermissionHandler(val host: SelectRetailStoreActivity) : PermissionHelper.PermissionCallback {
    override fun onPermissionGranted() {}
    override fun onLocationRetry() { host.viewModel.locationManager.startLocationUpdates() }
    override fun onRetryPermission(requestAgainInvokable: Function0<Unit>) { requestAgainInvokable() }
    override fun onPermissionRationale(requestAgainInvokable: Function0<Unit>) {}
    override fun onPermissionDenied(permission: String) {}
}
