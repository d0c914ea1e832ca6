package scanner

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cms.config.AppConfig
import app.salepage.category.SearchProductResultWrapper
import app.searchresult.SearchProductMapper
import app.theme.onApolloError
import app.theme.toPythiaResponse
import com.apollographql.apollo.api.Input
import com.torlanix.R
import com.torlanix.graphql.api.Android_searchProductByKeywordQuery
import com.torlanix.retrofit.TorlaNixApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Looks a scanned code up among the shop's products, as the search does with a keyword. */
class ScanResultRepository {
    fun search(barcode: String): SearchProductResultWrapper =
        TorlaNixApiClient.executeCall(
            Android_searchProductByKeywordQuery(AppConfig.ApiSettings.getSiteId(), barcode, Input.absent(), Input.absent())
        ).toPythiaResponse().onApolloError().map(SearchProductMapper).blockingFirst()
}

/** The scan result page's state: looking the code up, the system busy, or the product found (its title) or not. */
class ScanResultViewModel(val repository: ScanResultRepository) : ViewModel() {
    val isBusy = mutableStateOf(false)
    val isScanning = mutableStateOf(true)
    val isFound = mutableStateOf(false)
    val resultText = mutableStateOf("")
}

class ScanResultFactory(private val repository: ScanResultRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ScanResultViewModel(repository) as T
}

/**
 * Looks [barcode] up: the first product found gives the title; none shows [notFoundText] (the code
 * itself when null); a failed call shows the busy message. [isBusy] is the busy state while it runs.
 */
class ScanResultLoad(
    private val isBusy: Boolean,
    private val notFoundText: String?,
    private val viewModel: ScanResultViewModel,
    private val barcode: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isBusy.value = isBusy
        viewModel.isScanning.value = true
        val found = runCatching { withContext(Dispatchers.IO) { viewModel.repository.search(barcode) } }
        found.onSuccess { result ->
            val product = result.dataList.firstOrNull()
            viewModel.isFound.value = product != null
            viewModel.resultText.value = product?.title ?: notFoundText ?: barcode
        }.onFailure { viewModel.isBusy.value = true }
        viewModel.isScanning.value = false
    }
}

/** The scan result: a spinner while the code is looked up, then the product's title or that none matched. */
@Composable
fun ScanResultContent(isFound: Boolean, title: String, isScanning: Boolean) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        if (isScanning) {
            CircularProgressIndicator()
        } else {
            Text(stringResource(if (isFound) R.string.scan_result_found else R.string.scan_result_not_found))
            Text(title, Modifier.padding(top = 8.dp))
        }
    }
}
