package api

import app.torlanix.api.TorlaNixApiClient2
import com.torlanix.retrofit.apiservice.WebApiServiceKt

/** The web server's calls that background work makes as coroutines. */
object WebApiProvider {
    val webApiService: WebApiServiceKt get() = TorlaNixApiClient2.webApiService
}
