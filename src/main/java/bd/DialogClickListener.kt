package bd

import android.content.DialogInterface

/** OK on a message: the dialog closes. */
class DialogClickListener(private val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
