package jm

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.torlanix.R
import com.torlanix.settings.QaEnvSettingDialogFragment
import com.torlanix.shopapp.DebugPreferences

/** The entries of the hidden debug menu: none unless the debug menu is enabled on the device. */
class DebugMenuConfig(context: Context) {

    class Item(val title: String, val action: (FragmentActivity) -> Unit)

    val items: List<Item> = if (!DebugPreferences(context).isDebugMenuEnabled) emptyList() else listOf(
        Item(context.getString(R.string.setting_debug_qa_env)) {
            QaEnvSettingDialogFragment().show(it.supportFragmentManager, "QaEnvSettingDialogFragment")
        },
    )
}
