package lm

import android.content.DialogInterface
import androidx.fragment.app.Fragment

/** OK on the shop's notice about the referee: the dialog closes and the list stays. */
class RefereeNoticeClickListener(private val fragment: Fragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
