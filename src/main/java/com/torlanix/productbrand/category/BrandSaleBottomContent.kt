/*
 * Draws nothing unless the sheet state's shown flag is true. When it is true, a translucent dark
 * scrim fills the screen, with a panel at the bottom holding a title and one row per SalePageOrder
 * value. A tap on the scrim sets shown to false, and a tap on a row hands that order to
 * onOrderChosen.
 */
package com.torlanix.productbrand.category

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.salepage.category.SalePageOrder
import brandpage.SortSheetState
import com.torlanix.R

/** The sort chooser, at the bottom while open: the list orders; a tap on one sorts by it. */
@Composable
fun BrandSaleBottomContent(viewModel: SortSheetState) {
    if (!viewModel.shown.value) return
    // The colour 0x66000000 is black at alpha 0x66, about 40 percent, which dims the content
    // behind.
    Box(
        Modifier.fillMaxSize().background(Color(0x66000000)).clickable { viewModel.shown.value = false },
        contentAlignment = Alignment.BottomCenter,
    ) {
        Column(Modifier.fillMaxWidth().background(MaterialTheme.colors.surface).padding(8.dp)) {
            Text(stringResource(R.string.brand_sale_page_sort_title), Modifier.padding(8.dp))
            // Rows follow the enum's declaration order; a row does not set shown itself, so
            // whether the sheet closes depends on onOrderChosen.
            SalePageOrder.values().forEach { order ->
                Text(
                    order.orderTypeString,
                    Modifier.fillMaxWidth().clickable { viewModel.onOrderChosen(order) }.padding(12.dp),
                )
            }
        }
    }
}
