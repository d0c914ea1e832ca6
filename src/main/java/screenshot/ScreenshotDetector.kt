/*
 * startObserving first picks the image read permission for the Android version; without it, it
 * only requests it, so another call is needed once the permission is granted. With it, a coroutine
 * on the main thread turns media store change notices into a flow, and each changed image whose
 * display name contains "screenshot", in any case, reaches the callback. observeJob holds that
 * coroutine; cancelling it ends the flow and unregisters the content observer.
 */
package screenshot

import a3.PermissionHelper
import android.Manifest
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

/**
 * Watches the media store for new images named as screenshots and tells [callback]; asks for the
 * read permission first when it is missing.
 */
class ScreenshotDetector(
    private val context: Context,
    private val callback: ScreenshotCallback,
    private val permissionHelper: PermissionHelper,
) {
    var observeJob: Job? = null

    fun startObserving() {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE
        if (!permissionHelper.hasPermissions(permission)) {
            permissionHelper.requestPermissions(permission)
            return
        }
        // Repeated calls cancel the running observer first, so only one stays registered.
        observeJob?.cancel()
        observeJob = CoroutineScope(Dispatchers.Main).launch {
            callbackFlow {
                val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
                    override fun onChange(selfChange: Boolean, uri: Uri?) {
                        trySend(uri)
                    }
                }
                context.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)
                awaitClose { context.contentResolver.unregisterContentObserver(observer) }
            }.collect { uri -> if (uri != null && isScreenshot(uri)) callback.onScreenshotTaken() }
        }
    }

    private fun isScreenshot(uri: Uri): Boolean =
        context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DISPLAY_NAME), null, null, null)?.use {
            // An empty cursor, a null name or a null cursor from the query all count as no
            // screenshot.
            it.moveToFirst() && it.getString(0)?.contains("screenshot", ignoreCase = true) == true
        } ?: false
}
