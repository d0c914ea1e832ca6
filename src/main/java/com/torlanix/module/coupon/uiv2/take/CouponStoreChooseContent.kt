/*
 * Draws a CouponStoreChooseViewModel's store list: an optional message above a scrolling list of
 * locations, each row showing name, address and quantity left. This function reads the view
 * model's state values, so Compose redraws it when loadData or take changes them. A tap only
 * passes the row's location to storeSelection; taking the coupon is left to the caller.
 */
package com.torlanix.module.coupon.uiv2.take

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torlanix.R
import com.torlanix.data.model.cytero.v2.CouponAvailableLocation

/** The stores where the coupon can be taken, with how many are left; a tap on one chooses it. */
@Composable
fun CouponStoreChooseContent(
    viewModel: CouponStoreChooseViewModel,
    storeSelection: (CouponAvailableLocation) -> Unit,
    bottomPadding: Dp,
) {
    Column(Modifier.fillMaxSize()) {
        // The message line appears only when the message is neither null nor empty, so the initial
        // null state leaves no gap.
        viewModel.message.value?.takeIf { it.isNotEmpty() }?.let { Text(it, Modifier.padding(16.dp)) }
        LazyColumn(Modifier.fillMaxWidth(), contentPadding = PaddingValues(bottom = bottomPadding)) {
            // Every row stops responding to taps once taken is true.
            items(viewModel.locations.value) { location ->
                Column(Modifier.fillMaxWidth().clickable(enabled = !viewModel.taken.value) { storeSelection(location) }.padding(16.dp)) {
                    Text(location.locationName.orEmpty())
                    Text(location.address.orEmpty())
                    // A missing quantity shows as 0.
                    Text(stringResource(R.string.coupon_store_choose_left, location.qty ?: 0))
                }
                Divider()
            }
        }
    }
}
