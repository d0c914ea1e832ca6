/*
 * Dialog button handler that only dismisses; the phone view uses it for format errors.
 */
package app.login.country

import android.content.DialogInterface

internal object ErrorDialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
