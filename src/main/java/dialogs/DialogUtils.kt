package dialogs

import android.content.Context
import android.content.DialogInterface
import dialogbuilders.DialogBuilder

/** Shows a message with an OK button (running [action]) and a cancel button that closes it. */
object DialogUtils {
    @JvmStatic
    fun showDialog(
        context: Context,
        builder: DialogBuilder,
        action: DialogInterface.OnClickListener,
        title: String?,
        message: String?,
        okText: String?,
        cancelText: String?,
    ) {
        builder.setTitle(title).setMessage(message).setPositiveButton(okText, action)
            .setNegativeButton(cancelText) { dialog, _ -> dialog.dismiss() }.show()
    }
}
