package dialogactions

import android.content.DialogInterface

/** Closes the dialog and nothing more (the button that cancels). */
class DialogCancelListener(val which: Int = 0) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
