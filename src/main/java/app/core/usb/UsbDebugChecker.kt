package app.core.usb

import android.content.Context
import android.provider.Settings

/**
 * Tells whether USB debugging (adb) is switched on in the device settings. Debug builds switch the
 * checker off (WelcomePageActivity).
 */
class UsbDebugChecker {
    var isEnabled = true

    fun isUsbDebugging(context: Context): Boolean =
        isEnabled && Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1

    companion object {
        private val instance = UsbDebugChecker()

        @JvmStatic
        fun getInstance(): UsbDebugChecker = instance
    }
}
