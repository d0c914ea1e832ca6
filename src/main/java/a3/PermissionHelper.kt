package a3

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.permissions.runtime.PermissionRequester

/**
 * Checks and requests runtime permissions, such as the location permissions, through its requester.
 */
class PermissionHelper(val requester: PermissionRequester) {

    interface PermissionCallback {
        fun onPermissionGranted()
        fun onLocationRetry()
        fun onRetryPermission(requestAgainInvokable: () -> Unit)
        fun onPermissionRationale(requestAgainInvokable: () -> Unit)
        fun onPermissionDenied(permission: String)
    }

    fun hasPermissions(vararg permissions: String): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(requester.activity, it) == PackageManager.PERMISSION_GRANTED
    }

    /** Asks for the permissions not granted yet. */
    fun requestPermissions(vararg permissions: String) {
        val missing = permissions.filterNot { hasPermissions(it) }
        if (missing.isNotEmpty()) {
            requester.request(missing.toTypedArray())
        }
    }

    /**
     * Tells the callback at once when all are granted; when the system asks for a rationale, the
     * callback decides whether to ask again; otherwise they are requested.
     */
    fun requestPermissions(activity: Activity, callback: PermissionCallback, vararg permissions: String) {
        when {
            hasPermissions(*permissions) -> callback.onPermissionGranted()
            permissions.any { requester.shouldShowRationale(it) } ->
                callback.onPermissionRationale { requestPermissions(*permissions) }
            else -> requestPermissions(*permissions)
        }
    }

    companion object {
        @JvmField
        val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}
