package declaration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CoroutineScope

/** The shop's offline-pay declarations (HTML texts) for the checkout's terms page; [progress] shows while [loading]. */
class OfflinePaymentDeclarationViewModel(val list: DeclarationStore) : ViewModel() {
    val declarations = MutableLiveData<List<String>>()
    val loading = MutableLiveData<Boolean>()
    val progress: LiveData<Boolean> = loading
}

class DeclarationViewModelFactory(private val list: DeclarationStore) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = OfflinePaymentDeclarationViewModel(list) as T
}

/** Loads the declarations into the view model (an empty list when the call fails), then ends its loading. */
@Suppress("FunctionName")
fun LoadDeclarationsTask(cachePreferred: Boolean, viewModel: OfflinePaymentDeclarationViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.declarations.value = runCatching { viewModel.list.load(cachePreferred) }.getOrDefault(emptyList())
    viewModel.loading.value = false
}
