package api

import app.core.ShopApp
import app.core.api.RetrofitFactory
import com.torlanix.data.model.referee.RefereeInsert
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.POST
import retrofit2.http.Query

/** The web server's calls that background work makes as coroutines. */
object WebApiProvider {

    interface Service {
        /** Binds the device (its guid) to a store, and to one of its employees when employeeId is above 0. */
        @POST("/webapi/Referee/InsertAppReferee")
        suspend fun insertAppReferee(
            @Query("guid") guid: String?, @Query("shopId") shopId: Int, @Query("locationId") locationId: Int,
            @Query("employeeId") employeeId: Int?, @Query("isNeedLogin") isNeedLogin: Boolean,
            @Query("processType") processType: Int?,
        ): Response<RefereeInsert>
    }

    val webApiService: Service by lazy {
        RetrofitFactory.withClient(
            Retrofit.Builder().baseUrl("https://" + ShopApp.instance.appSettings.webServer),
            ShopApp.instance.httpClient
        ).build().create(Service::class.java)
    }
}
