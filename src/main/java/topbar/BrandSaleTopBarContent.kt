/*
 * Draws a top app bar whose title is the brand name held in the given State, so the title
 * recomposes when that name changes. Its text back button triggers the back press.
 */
package topbar

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.torlanix.R

/** The brand sale page's top bar: back, and the brand's name. */
@Composable
fun BrandSaleTopBarContent(viewModel: State<String>) {
    // With no dispatcher owner in composition, back is null and the button does nothing.
    val back = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    TopAppBar(
        title = { Text(viewModel.value) },
        navigationIcon = {
            IconButton(onClick = { back?.onBackPressed() }) {
                Text(stringResource(R.string.action_back))
            }
        },
    )
}
