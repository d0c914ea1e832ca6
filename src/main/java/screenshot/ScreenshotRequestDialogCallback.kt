package screenshot

/**
 * Receives the user's answer to the screenshot permission dialog.
 */
interface ScreenshotRequestDialogCallback {
    fun onClickPositiveButton()

    fun onClickNegativeButton()
}
