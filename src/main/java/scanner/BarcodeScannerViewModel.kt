/*
 * Keeps the scanner's result in a view model, made by its own factory.
 */
package scanner

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import scanresult.BarcodeResult

/** The scanner's last result. */
class BarcodeScannerViewModel : ViewModel() {
    val result = MutableLiveData<BarcodeResult>()
}

class BarcodeScannerViewModelFactory : ViewModelProvider.Factory {
    /**
     * Any requested class gets a new BarcodeScannerViewModel; the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BarcodeScannerViewModel() as T
}
