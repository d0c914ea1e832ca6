package util

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Stand-in for the wallet SDK's fragment helper (the SDK is not rebuilt here). */
object FragmentUtils {
    fun show(dialog: DialogFragment, manager: FragmentManager, tag: String) = dialog.show(manager, tag)
}
