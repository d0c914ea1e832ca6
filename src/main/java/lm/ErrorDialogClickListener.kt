package lm

import android.content.DialogInterface
import androidx.fragment.app.Fragment

/** OK on a failed employee list: the page closes. */
class ErrorDialogClickListener(private val fragment: Fragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.activity?.finish()
    }
}
