package qb

import android.app.AlertDialog
import android.content.Context
import pb.CountryCodeItem

/** Lists the country codes; a tap hands the chosen one on and closes the list. */
class CountryCodeDialog(
    private val context: Context,
    private val list: List<CountryCodeItem>,
    private val onSelected: (CountryCodeItem) -> Unit,
) {
    fun show() {
        AlertDialog.Builder(context)
            .setItems(list.map { it.countryCodeText }.toTypedArray()) { _, which -> onSelected(list[which]) }
            .show()
    }
}
