/*
 * Dismisses the dialog, whichever button was pressed.
 */
package listener

import android.content.DialogInterface

/** Closes the dialog. */
class DismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
