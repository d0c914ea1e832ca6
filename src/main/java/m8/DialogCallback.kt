package m8

/** Told when a dialog shows and when it goes. */
interface DialogCallback {
    fun onShow()
    fun onDismiss()
}
