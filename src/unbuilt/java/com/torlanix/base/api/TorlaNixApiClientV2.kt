/*
 * Holds static Retrofit service references and wraps a few of their calls as RxJava Flowables
 * passed through the compose helper. Each lateinit service must be assigned before any wrapper
 * that uses it is called, or Kotlin throws UninitializedPropertyAccessException. Companion
 * functions are called on the class itself, while the instance methods are reached through the
 * shared instance.
 */
package com.torlanix.base.api

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.cytero.CyteRoIncludeDetail
import com.torlanix.data.model.login.LoginThirdPartyReturnCode
import com.torlanix.retrofit.apiservice.Api2Service
import com.torlanix.retrofit.apiservice.CdnService
import com.torlanix.retrofit.apiservice.CmsService
import com.torlanix.retrofit.apiservice.CyteRoService
import com.torlanix.retrofit.apiservice.LoginApiService
import com.torlanix.retrofit.apiservice.TrackService
import com.torlanix.retrofit.apiservice.WebApiService
import io.reactivex.Flowable
import kotlin.jvm.JvmStatic
import network.ApiService
import retrofit2.http.Query
import rxutil.compose

class TorlaNixApiClientV2 {
    companion object {
        val instance: TorlaNixApiClientV2 = TorlaNixApiClientV2()

        internal lateinit var webApiService: WebApiService

        internal lateinit var api2Service: Api2Service

        internal lateinit var cdnService: CdnService

        /**
         * Private, so outside code reaches coupon calls only through claimAllCoupon and
         * getCyteRoDetail.
         */
        private lateinit var cyteRoService: CyteRoService

        lateinit var loginApiService: LoginApiService

        internal lateinit var trackService: TrackService

        internal lateinit var cmsService: CmsService

        /**
         * These are nullable, unlike the lateinit services, so code that reads them must handle an
         * unset value.
         */
        var tertiaryService: ApiService? = null
        var secondaryService: ApiService? = null

        /**
         * The return type is inferred from compose, which is applied to the CDN call for the given
         * shop id.
         */
        fun getVIPMemberDisplaySettings(ownerShopId: Int) = cdnService.getVIPMemberDisplaySettings(
            ownerShopId
        ).compose()

        /**
         * This public getter serves callers outside the module, because the property itself is
         * internal.
         */
        fun getWebApiService(): WebApiService {
            return webApiService
        }

        @JvmStatic
        fun claimAllCoupon(
            shopId: Int, guid: String, slaveId: Int, cyteRoType: String
        ): Flowable<Unit> {
            // The fixed "AndroidApp" value is passed third, between guid and slaveId, following
            // the service method's parameter order.
            return cyteRoService.claimAllCoupon(
                shopId,
                guid,
                "AndroidApp",
                slaveId,
                cyteRoType
            ).compose()
        }
    }

    fun createThirdpartyMemberRegisterRequest(
        @Query("authSessionToken") token: String,
        @Query("countryCode") countryCode: String,
        @Query("countryProfileId") countryProfileId: Int,
        @Query("cellPhone") cellPhone: String,
        @Query("shopId") shopId: Int
    ): Flowable<ReturnCode> {
        return loginApiService.createThirdpartyMemberRegisterRequest(
            token,
            countryCode,
            countryProfileId,
            cellPhone,
            shopId
        ).compose()
    }

    fun getCyteRoDetail(
        @Query("id") cyteroId: Long, slaveId: Long, supportVersion: Int
    ): Flowable<CyteRoIncludeDetail> {
        return cyteRoService.getCyteRoDetail(cyteroId, slaveId, supportVersion).compose()
    }

    /**
     * Like the register request, this is an instance method, so callers reach it through
     * TorlaNixApiClientV2.instance.
     */
    fun getThirdpartyMemberRegisterStatus(
        @Query("loginId") loginId: String,
        @Query("password") password: String,
        @Query("shopId") shopId: Int
    ): Flowable<LoginThirdPartyReturnCode> {
        return loginApiService.getThirdpartyMemberRegisterStatus(
            loginId,
            password,
            shopId
        ).compose()
    }
}
