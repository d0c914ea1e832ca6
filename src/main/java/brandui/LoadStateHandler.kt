package brandui

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.torlanix.R
import uistate.UiState

/** A spinner while loading, a line saying so when the load failed; nothing once loaded. */
@Composable
fun LoadStateHandler(loadState: State<UiState>) {
    when (loadState.value) {
        UiState.Loading -> CircularProgressIndicator()
        UiState.Error -> Text(stringResource(R.string.brand_list_load_failed))
        UiState.Completed -> Unit
    }
}
