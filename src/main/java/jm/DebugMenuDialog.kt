package jm

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/** The hidden debug menu: a list of [items], each running its action when picked. */
class DebugMenuDialog(private val title: String?, private val items: List<DebugMenuConfig.Item>, private val activity: FragmentActivity) {

    fun show() {
        if (items.isEmpty()) return
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setItems(items.map { it.title }.toTypedArray()) { _, which -> items[which].action(activity) }
            .show()
    }
}
