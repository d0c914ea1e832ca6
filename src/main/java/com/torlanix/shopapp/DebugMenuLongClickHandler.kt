package com.torlanix.shopapp

import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * A long press on the hidden spot of the floating toolbox opens the QA environment settings.
 */
class DebugMenuLongClickHandler(private val fragment: ShopMainFragmentV2) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val dialog = fragment.childFragmentManager.fragmentFactory.instantiate(
            v.context.classLoader, "com.torlanix.settings.QaEnvSettingDialogFragment") as DialogFragment
        dialog.show(fragment.childFragmentManager, "QaEnvSettingDialogFragment")
        return true
    }
}
