/*
 * A Compose dialog that lists every CouponType by name. Outside taps, Cancel and taps on a type
 * all go through filterVm.pick, with null meaning no type was chosen.
 */
package filterui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torlanix.R
import com.torlanix.data.model.cytero.v2.CouponType
import couponfilter.FilterViewModel

/** The coupon type filter, shown while its view model is open: a tap on a type applies it. */
@Composable
fun FilterContent(filterVm: FilterViewModel) {
    // Returns before building the dialog, so nothing is composed while shown is false.
    if (!filterVm.shown.value) return
    // Dismissing and Cancel both send pick(null), so closing without a choice has only that one
    // path.
    AlertDialog(
        onDismissRequest = { filterVm.pick(null) },
        title = { Text(stringResource(R.string.coupon_main_filter_title)) },
        text = {
            Column {
                // Types appear in declaration order, under their raw enum names rather than
                // localized text.
                CouponType.entries.forEach { type ->
                    Text(type.name, Modifier.fillMaxWidth().clickable { filterVm.pick(type) }.padding(12.dp))
                }
            }
        },
        confirmButton = {
            TextButton(onClick = { filterVm.pick(null) }) { Text(stringResource(R.string.coupon_point_exchange_list_cancel)) }
        },
    )
}
