package app.core.security

import android.app.Activity
import android.os.Build
import app.core.RootDetectionService
import app.core.usb.UsbDebugChecker
import java.io.File

/**
 * The root and USB-debugging gate of the welcome page. The root check answers through the
 * RootDetectionService binder interface.
 */
class PermissionHelper(val activity: Activity) {

    val rootDetection: RootDetectionService = RootDetectionService.RootDetectionStub.asInterface(RootCheck())

    fun check(callback: (PermissionResult) -> Unit) {
        callback(PermissionResult(rootDetection.isRooted, UsbDebugChecker.getInstance().isUsbDebugging(activity)))
    }

    /** Rooted: a build signed with test keys, or an su binary or Superuser app on the device. */
    class RootCheck : RootDetectionService.RootDetectionStub() {
        override fun isRooted(): Boolean =
            Build.TAGS?.contains("test-keys") == true || SU_PATHS.any { File(it).exists() }
    }

    companion object {
        val SU_PATHS = listOf(
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su",
            "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
        )
    }
}
