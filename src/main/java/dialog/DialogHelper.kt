package dialog

import android.content.Context
import android.content.DialogInterface
import app.theme.showMessageDialogWithButton
import com.torlanix.R

/** The app's message dialogs. */
object DialogHelper {

    /** Shows [message] with an OK button that runs [listener]; the dialog cannot be cancelled. */
    fun showMessageDialog(context: Context?, message: String?, listener: DialogInterface.OnClickListener?) {
        context ?: return
        showMessageDialogWithButton(context, message, false, context.getString(R.string.ok), listener)
    }
}
