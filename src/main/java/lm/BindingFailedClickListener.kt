package lm

import android.content.DialogInterface

/** OK on a failed referee binding: the dialog closes. */
class BindingFailedClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
