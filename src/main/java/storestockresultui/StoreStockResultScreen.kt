/*
 * Draws the stock result page in Compose from values passed in as plain arguments. When the place
 * has no store, it shows only a note and a back button. Otherwise an optional no-stock note sits
 * above a scrolling list of stores, each with its name and a stock state text.
 */
package storestockresultui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torlanix.R
import com.torlanix.data.model.storestock.StoreStockItemData

/**
 * Each store with the SKU's stock state; a note when no store has it ([noStockMessage] set), and
 * only the note and a back button when the place has no store.
 */
@Composable
fun StoreStockResultScreen(
    stockList: List<StoreStockItemData>,
    noStockMessage: String?,
    onBack: () -> Unit,
    hasUserStore: Boolean,
) {
    Column(Modifier.padding(16.dp)) {
        if (!hasUserStore) {
            Text(stringResource(R.string.store_stock_no_store))
            Button(onClick = onBack, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
                Text(stringResource(R.string.hiddenpage_turn_back_dialog_button))
            }
            // Returning from the Column lambda skips the note and list below, so the no-store case
            // ends here.
            return@Column
        }
        // Only whether noStockMessage is set matters; the note's text is a fixed string resource.
        if (noStockMessage != null) {
            Text(stringResource(R.string.store_stock_no_stock), Modifier.padding(bottom = 8.dp))
        }
        LazyColumn {
            items(stockList) { store ->
                Row(Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
                    Text(store.storeName, Modifier.weight(1f))
                    Text(stringResource(stateText(store.stockState)))
                }
                Divider()
            }
        }
    }
}

/**
 * Maps the server's stock state to text. "InStock" and "LowStock" get their own strings, and any
 * other value, including "OutOfStock" or an unknown state, reads as out of stock.
 */
private fun stateText(state: String): Int = when (state) {
    "InStock" -> R.string.store_stock_state_in_stock
    "LowStock" -> R.string.store_stock_state_low_stock
    else -> R.string.store_stock_state_out_of_stock
}
