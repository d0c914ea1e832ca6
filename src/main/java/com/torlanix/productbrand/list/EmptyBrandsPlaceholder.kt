package com.torlanix.productbrand.list

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torlanix.R

/** What the brand list shows when the shop has no brands. */
@Composable
fun EmptyBrandsPlaceholder() {
    Text(stringResource(R.string.brand_list_empty))
}
