package storestockui

import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable

/** The sheet the SKU choice slides up in, over the page. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StoreStockQueryBottomSheet(state: ModalBottomSheetState, content: @Composable () -> Unit) {
    ModalBottomSheetLayout(sheetState = state, sheetContent = { content() }) { Box {} }
}
