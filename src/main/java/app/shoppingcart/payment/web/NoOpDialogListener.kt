/*
 * Dialog click listener that ignores the click, for buttons that need no action.
 */
package app.shoppingcart.payment.web

import android.content.DialogInterface

internal object NoOpDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        /** no-op click listener */
    }
}
