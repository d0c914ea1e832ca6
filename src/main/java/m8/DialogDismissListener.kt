package m8

/** Told when a dialog has done its work and can go. */
interface DialogDismissListener {
    fun onDismiss()
}
