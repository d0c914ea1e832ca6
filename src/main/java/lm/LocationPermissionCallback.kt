package lm

import a3.PermissionHelper
import com.torlanix.settings.referee.LocationRefereeListFragment

/**
 * The answer to the location permission asked by the referee store list: once granted, the page
 * checks the location again (as on its return from the location settings); a rationale or retry asks
 * again; a refusal leaves the stores in their loaded order.
 */
class LocationPermissionCallback(private val fragment: LocationRefereeListFragment) : PermissionHelper.PermissionCallback {
    override fun onPermissionGranted() = fragment.onActivityResult(998, 0, null)

    override fun onLocationRetry() = fragment.onActivityResult(998, 0, null)

    override fun onRetryPermission(requestAgainInvokable: () -> Unit) = requestAgainInvokable()

    override fun onPermissionRationale(requestAgainInvokable: () -> Unit) = requestAgainInvokable()

    override fun onPermissionDenied(permission: String) {
    }
}
