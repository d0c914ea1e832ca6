package api

import app.torlanix.api.TorlaNixApiClientKt
import com.torlanix.retrofit.apiservice.WebApiServiceKt

/** The web server's calls that background work makes as coroutines. */
object WebApiProvider {
    val webApiService: WebApiServiceKt get() = TorlaNixApiClientKt.webApiService
}
