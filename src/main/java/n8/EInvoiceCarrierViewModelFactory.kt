/*
 * Builds EInvoiceCarrierViewModel on the given repository whatever class is requested, so callers
 * must ask for that class or a supertype of it.
 */
package n8

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.brivanor.barcode.einvoicecarrier.EInvoiceCarrierViewModel

class EInvoiceCarrierViewModelFactory(private val repository: EInvoiceCarrierRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return EInvoiceCarrierViewModel(repository) as T
    }
}
