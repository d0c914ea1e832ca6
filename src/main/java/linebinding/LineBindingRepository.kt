package linebinding

import app.torlanix.api.TorlaNixApiClient2

/** The shop's LINE binding terms, from the web API. */
class LineBindingRepository(private val shopId: Int) {
    /** The privacy policy as HTML; empty when the shop has none. */
    suspend fun getPrivacyPolicy(): String =
        TorlaNixApiClient2.webApiService.getLineBindingPrivacyPolicy(shopId).body()?.data.orEmpty()
}
