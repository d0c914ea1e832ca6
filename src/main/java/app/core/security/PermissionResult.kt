package app.core.security

/**
 * Outcome of the start-up device check: the app runs only on a device that is neither rooted nor
 * in USB debugging.
 */
class PermissionResult(val isRooted: Boolean, val isUsbDebugging: Boolean) {
    val isPassed: Boolean
        get() = !isRooted && !isUsbDebugging
}
