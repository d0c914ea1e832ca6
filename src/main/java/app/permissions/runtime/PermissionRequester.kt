package app.permissions.runtime

import android.app.Activity
import androidx.core.app.ActivityCompat

/**
 * Asks the system for runtime permissions on behalf of one activity.
 */
class PermissionRequester(val activity: Activity) {

    fun request(permissions: Array<out String>) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE)
    }

    fun shouldShowRationale(permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    companion object {
        const val REQUEST_CODE = 1000
    }
}
