package dialogbuilders

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** Builds the app's alert dialogs; [style] 1 is one that back and outside taps cannot close. */
class DialogBuilder(context: Context, val style: Int) : AlertDialog.Builder(context) {
    init {
        setCancelable(style != 1)
    }
}
