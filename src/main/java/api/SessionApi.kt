package api

import app.core.ShopApp
import app.core.api.RetrofitFactory
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/** The member session's own calls on the web server, sent with the session's cookie. */
object SessionApi {

    interface Service {
        /** Ends the member's session; [accept] is the answer's type. */
        @POST("/webapi/Member/Logout")
        suspend fun logout(@Header("Accept") accept: String): ResponseBody

        /** Keeps the member's session from timing out. */
        @GET("/webapi/Member/KeepSessionAlive")
        suspend fun keepSessionAlive(): ResponseBody
    }

    fun service(): Service = RetrofitFactory.withClient(
        Retrofit.Builder().baseUrl("https://" + ShopApp.instance.appSettings.webServer),
        ShopApp.instance.cookieHttpClient
    ).build().create(Service::class.java)
}
