package login.dialogs

import android.content.DialogInterface

/**
 * A message dialog's button: closes the dialog and runs [onClick].
 */
class DialogClickListener(private val onClick: () -> Unit) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        onClick()
    }
}
