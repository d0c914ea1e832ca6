/*
 * Lists the product's SKUs as radio rows for the store stock SKU sheet. A tap on the row or on its
 * radio button writes that SKU straight into data.selectedSku, and a row shows as chosen when its
 * SKU equals selectedSku. The OK button only calls onDone and does not require a choice.
 */
package storestockui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torlanix.R
import sku.SkuSelectionData

/** The product's SKUs to choose from, and a button that closes the sheet. */
@Composable
fun SkuSelectionSheetContent(data: SkuSelectionData, onDone: () -> Unit) {
    Column(Modifier.padding(16.dp)) {
        data.skus.forEach { sku ->
            Row(
                Modifier.fillMaxWidth().clickable { data.selectedSku.value = sku },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = data.selectedSku.value == sku, onClick = { data.selectedSku.value = sku })
                // "Color:White;Size:M" shows as "White/M", as the SKU dialog names a SKU.
                Text(sku.PropertyNameSet.split(";").filter { it.isNotEmpty() }.joinToString("/") { it.substringAfterLast(":") })
            }
        }
        // Closing with no SKU chosen leaves selectedSku null, so the next query asks for the sheet
        // again.
        Button(onClick = onDone, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.ok))
        }
    }
}
