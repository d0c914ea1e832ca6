package n8

import app.brivanor.BrivaNorPreferences
import app.torlanix.api.TorlaNixApiClientKt
import com.torlanix.data.model.brivanor.InsertOrUpdateCarrierCodeRoot

/**
 * The member's e-invoice carrier code at the shop, through the web API (which knows the member by the
 * session; the dialog also hands over the member-zone store, which the calls do not need).
 */
class EInvoiceCarrierRepository(private val shopId: Int, @Suppress("UNUSED_PARAMETER") memberStore: BrivaNorPreferences) {
    /** The saved code, empty when there is none. */
    suspend fun getCarrier(): String =
        TorlaNixApiClientKt.webApiService.getCarrierCode(shopId).body()?.data?.carrierCode.orEmpty()

    suspend fun updateCarrier(carrier: String): InsertOrUpdateCarrierCodeRoot? =
        TorlaNixApiClientKt.webApiService.insertOrUpdateCarrierCode(shopId, carrier).body()
}
