/*
 * Dialog button listener that dismisses the dialog first and then sends the fragment back to the
 * login screen.
 */
package app.login.forcereset

import android.content.DialogInterface

class ResetDialogClickListener(val fragment: ForceResetPasswordFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        fragment.navigateToLogin()
    }
}
