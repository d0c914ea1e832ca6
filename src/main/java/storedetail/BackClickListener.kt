package storedetail

import android.content.DialogInterface
import androidx.fragment.app.Fragment

/** A load error dialog's "back" ([type] 1): leaves the page. */
class BackClickListener(private val fragment: Fragment, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
