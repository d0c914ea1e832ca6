package dialog

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.torlanix.R

/** Tells why a permission is needed: [buttonText] runs [onAllow], Cancel runs [cancelListener]. */
fun showPermissionDialog(
    activity: Activity,
    title: String,
    message: String,
    onAllow: () -> Unit,
    buttonText: String,
    cancelListener: DialogInterface.OnClickListener,
) {
    AlertDialog.Builder(activity).setTitle(title).setMessage(message)
        .setPositiveButton(buttonText) { _, _ -> onAllow() }
        .setNegativeButton(R.string.cancel, cancelListener)
        .show()
}
