/*
 * Stateless shared dialog button listener that only dismisses the dialog.
 */
package app.login2

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
