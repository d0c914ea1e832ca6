/*
 * Handles the dial-verify button on the checksum screen. It logs an analytics event, then opens
 * the phone dialer with the fragment's dial number. When no dialer exists, it instead shows a
 * dialog whose confirm button submits verification through the presenter.
 */
package app.login2

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.Toast
import app.theme.hideKeyboard
import app.theme.showAlertDialog
import com.torlanix.R

class DialClickListener(private val fragment: LoginChecksumFragment) : View.OnClickListener{
    override fun onClick(view: View) {
        with(fragment) {
            loginAnalytics.trackEvent(getString(R.string.ga_event_category_login_reg)
                    , getString(R.string.ga_event_action_btn)
                    , getString(R.string.ga_label_dial_verify))

            // Dial only when the device has an app that handles the dial intent
            if (hostActivity.packageManager.resolveActivity(Intent(Intent.ACTION_DIAL), PackageManager.MATCH_DEFAULT_ONLY) != null) {
                // Set before the dialer opens, even if the second resolve below finds no handler.
                presenter.dialed = true
                val dialPhone = mDialPhone
                // Throws if the fragment is not attached to an activity.
                val context = activity!!
                val dialIntent = Intent(Intent.ACTION_DIAL)
                // Adds 'tel:' unless the string already contains it, so '0800123' becomes
                // 'tel:0800123' and 'tel:0800123' is used as is.
                dialIntent.data = if (dialPhone.contains("tel:")) Uri.parse(dialPhone) else Uri.parse("tel:$dialPhone")
                // The intent is resolved again with its tel: data; if nothing handles it, a long
                // toast is shown instead.
                if (context.packageManager.resolveActivity(dialIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    context.startActivity(dialIntent)
                } else {
                    val message = context.getString(R.string.no_dialing_function_message)
                    Toast.makeText(context.applicationContext, message, Toast.LENGTH_LONG).show()
                }
                hideKeyboard(hostActivity, checksumInput)
            } else {
                // Confirm dismisses the dialog and calls submitVerify; cancel only dismisses it
                // through DismissDialogListener.
                showAlertDialog(
                        hostActivity,
                        "",
                        getString(R.string.login_checksum_verify_tip_without_dial, mDialPhone),
                        hostActivity.getString(R.string.login_checksum_verify_completed),
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                            presenter.submitVerify()
                        },
                        hostActivity.getString(R.string.login_checksum_verify_cancel),
                        DismissDialogListener,
                        null
                )
            }
        }
    }
}
