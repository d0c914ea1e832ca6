package dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/** A message with a positive button and, when it has a listener, a cancel button; it cannot be dismissed otherwise. */
fun showAlertDialog(
    context: Context,
    message: String,
    negativeClickListener: DialogInterface.OnClickListener? = null,
    positiveClickListener: DialogInterface.OnClickListener? = null,
    positiveText: String = context.getString(android.R.string.ok),
): AlertDialog = AlertDialog.Builder(context)
    .setMessage(message)
    .setCancelable(false)
    .setPositiveButton(positiveText, positiveClickListener)
    .apply { if (negativeClickListener != null) setNegativeButton(android.R.string.cancel, negativeClickListener) }
    .show()
