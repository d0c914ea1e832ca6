package m8

/** What the e-invoice carrier dialogs tell the screen that shows them: a button pressed. */
interface EInvoiceCarrierActionListener {
    fun onPositive()
    fun onNeutral()
}

/** The e-invoice carrier code dialog coming up and going away. */
interface EInvoiceCarrierDismissListener {
    fun onShow()
    fun onDismiss()
}
