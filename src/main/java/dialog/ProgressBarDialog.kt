package dialog

import android.app.Dialog
import android.content.Context

/** A dialog that only holds the content it is given (a spinner), shown while something loads. */
class ProgressBarDialog(context: Context) : Dialog(context) {
    init {
        setCancelable(false)
    }
}
