package e6

import android.app.AlertDialog
import android.view.View
import com.torlanix.cms.views.CmsPickerView

/** Offers the picker's items in a list dialog under its title; a choice is put in the picker. */
class PickerClickListener(private val view: CmsPickerView, private val title: String) : View.OnClickListener {

    override fun onClick(v: View) {
        val items = view.items.toList()
        view.dialog = AlertDialog.Builder(view.context)
            .setTitle(title)
            .setItems(items.map { it.name }.toTypedArray()) { _, which -> CmsPickerView.applyPickedItem(view, items[which]) }
            .show()
    }
}
