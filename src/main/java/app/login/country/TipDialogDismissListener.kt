/*
 * Dialog button handler that only dismisses; used for error messages the presenter sends.
 */
package app.login.country

import android.content.DialogInterface

object TipDialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
