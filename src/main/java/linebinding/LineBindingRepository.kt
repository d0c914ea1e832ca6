package linebinding

import app.torlanix.api.TorlaNixApiClientKt

/** The shop's LINE binding terms, from the web API. */
class LineBindingRepository(private val shopId: Int) {
    /** The privacy policy as HTML; empty when the shop has none. */
    suspend fun getPrivacyPolicy(): String =
        TorlaNixApiClientKt.webApiService.getLineBindingPrivacyPolicy(shopId).body()?.data.orEmpty()
}
