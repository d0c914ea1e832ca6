/*
 * Builds the service once, on first use, so the app's settings and HTTP client must be ready by
 * then. Later uses get the same instance.
 */
package agathaservice

import app.core.ShopApp
import app.core.api.RetrofitFactory
import com.torlanix.retrofit.apiservice.AppLoggerService
import retrofit2.Retrofit

/** The log upload service, on the tracking server. */
object AgathaServiceHolder {
    val agathaService: AppLoggerService by lazy {
        RetrofitFactory.withClient(
            Retrofit.Builder().baseUrl("https://" + ShopApp.instance.appSettings.trackServer),
            ShopApp.instance.httpClient
        ).build().create(AppLoggerService::class.java)
    }
}
