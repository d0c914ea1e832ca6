package lm

import android.content.DialogInterface
import androidx.fragment.app.Fragment

/** Cancel on the referee confirmation: nothing is bound and the dialog closes. */
class ReduceClickListener(private val fragment: Fragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
