/*
 * Thin wrappers that fill the app dialog helpers' extra arguments with fixed values.
 */
package id

import android.content.Context
import android.content.DialogInterface
import app.theme.showAlertDialog
import app.theme.showConfirmDialog

/** The social sign-in screen's dialogs, shown as the app's confirm and alert dialogs. */
object DialogUtils {
    fun showConfirmDialog(context: Context, message: String, positive: DialogInterface.OnClickListener, negative: DialogInterface.OnClickListener) {
        // Passes no title and uses the app's ok string as the button label.
        showConfirmDialog(context, null, message, positive, context.getString(com.torlanix.R.string.ok), negative)
    }

    fun showAlertDialog(context: Context, title: String, message: String, positive: DialogInterface.OnClickListener, onCancel: DialogInterface.OnCancelListener?) {
        // Only the title, message, positive listener and cancel listener are given; every other
        // helper argument is null.
        showAlertDialog(context, title, message, null, positive, null, null, onCancel)
    }
}
