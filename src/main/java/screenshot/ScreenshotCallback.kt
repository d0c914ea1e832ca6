package screenshot

/**
 * Told when a screenshot has been taken while a screen observes them.
 */
interface ScreenshotCallback {
    fun onScreenshotTaken()
}
