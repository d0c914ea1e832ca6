/*
 * Holds the dialog's loading flag, the last loaded carrier code and the outcome of a save as
 * LiveData. Coroutines in the view model's scope fill them by calling the repository. Each call
 * raises the loading flag first and lowers it when the call ends, whether it succeeded or failed.
 */
package com.torlanix.brivanor.barcode.einvoicecarrier

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import n8.EInvoiceCarrierRepository

/** How saving a carrier code ended: saved, or refused with the shop's message. */
sealed class EInvoiceCarrierUpdateResult {
    object Success : EInvoiceCarrierUpdateResult()
    data class Error(val message: String) : EInvoiceCarrierUpdateResult()
}

/** Loads and saves the member's e-invoice carrier code for the update dialog. */
class EInvoiceCarrierViewModel(private val repository: EInvoiceCarrierRepository) : ViewModel() {
    private val loading = MutableLiveData<Boolean>()
    private val result = MutableLiveData<EInvoiceCarrierUpdateResult>()
    private val savedCarrier = MutableLiveData<String>()

    val isLoading: LiveData<Boolean> get() = loading
    val updateResult: LiveData<EInvoiceCarrierUpdateResult> get() = result
    val carrier: LiveData<String> get() = savedCarrier

    fun loadCarrier() {
        viewModelScope.launch {
            loading.value = true
            // A failed load is swallowed: carrier keeps its previous value, and only the loading
            // flag moves.
            runCatching { repository.getCarrier() }.onSuccess { savedCarrier.value = it }
            loading.value = false
        }
    }

    fun updateCarrier(carrier: String) {
        viewModelScope.launch {
            loading.value = true
            val answer = runCatching { repository.updateCarrier(carrier) }.getOrNull()
            // A thrown call gives a null answer, which yields Error with an empty message. Any
            // other return code, including null, yields Error carrying the answer's message.
            result.value = if (answer?.returnCode == "API0001") EInvoiceCarrierUpdateResult.Success
            else EInvoiceCarrierUpdateResult.Error(answer?.message.orEmpty())
            loading.value = false
        }
    }
}
