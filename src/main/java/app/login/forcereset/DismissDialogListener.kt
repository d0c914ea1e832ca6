/*
 * Shared dialog click listener that only dismisses the dialog, ignoring null dialogs.
 */
package app.login.forcereset

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
