package ha

import android.content.DialogInterface
import androidx.fragment.app.Fragment

/** OK on a message the page cannot go on from: the page closes. */
class MessageDialogOkListener(private val fragment: Fragment, private val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.activity?.finish()
    }
}
