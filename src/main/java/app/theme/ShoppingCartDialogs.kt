package app.theme

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.cart.promotion.ShoppingCartView

/**
 * Shows a cart message in the cart screen's dialog, with its OK button only.
 */
fun showMessageDialog(view: ShoppingCartView, message: String) {
    view.showMessageDialog(message, null)
}

/**
 * A dialog with a title and three buttons: positive, neutral and negative; cancelling it runs
 * cancelListener.
 */
fun showTwoButtonDialog(
    context: Context?,
    title: String?,
    positiveText: String,
    positiveListener: DialogInterface.OnClickListener,
    neutralText: String,
    neutralListener: DialogInterface.OnClickListener,
    negativeText: String,
    negativeListener: DialogInterface.OnClickListener,
    cancelListener: DialogInterface.OnCancelListener,
) {
    context ?: return
    AlertDialog.Builder(context)
        .setTitle(title)
        .setPositiveButton(positiveText, positiveListener)
        .setNeutralButton(neutralText, neutralListener)
        .setNegativeButton(negativeText, negativeListener)
        .setOnCancelListener(cancelListener)
        .show()
}

/**
 * A message with one button.
 */
fun showMessageDialogOneButton(
    context: Context?,
    message: String,
    isCancelable: Boolean,
    buttonText: String,
    listener: DialogInterface.OnClickListener,
) {
    context ?: return
    AlertDialog.Builder(context)
        .setMessage(message)
        .setCancelable(isCancelable)
        .setPositiveButton(buttonText, listener)
        .show()
}
