/*
 * Declares the Retrofit calls for coupons, here named CyteRo: reading details and status,
 * claiming, verifying, transferring, finding locations and fetching barcodes. Each call either
 * passes scalar values as query parameters or sends a request object as the body. Several paths
 * already carry fixed query values such as source=AndroidApp, and Retrofit appends the @Query
 * values after them. Each call is a suspend function returning a Response, so a non-2xx status
 * comes back as an unsuccessful Response rather than an exception, while network and conversion
 * failures still throw.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.cytero.CampaignMemberBarcode
import com.torlanix.data.model.cytero.CyteRoFirstDownloadByCyteRoId
import com.torlanix.data.model.cytero.CyteRoIncludeDetail
import com.torlanix.data.model.cytero.CyteRoStatusList
import com.torlanix.data.model.cytero.CyteRoStatusListBody
import com.torlanix.data.model.cytero.CyteRoVerify
import com.torlanix.data.model.cytero.MemberCouponSetupReturnData
import com.torlanix.data.model.cytero.v2.CollectAssignLocationCouponRequest
import com.torlanix.data.model.cytero.v2.CollectAssignLocationCouponResponse
import com.torlanix.data.model.cytero.v2.CouponAvailableLocationResponse
import com.torlanix.data.model.cytero.v2.MemberCouponRequest
import com.torlanix.data.model.cytero.v2.MemberCouponResponse
import com.torlanix.data.model.cytero.v2.TransferCouponRequest
import com.torlanix.data.model.cytero.v2.TransferCouponResponse
import com.torlanix.data.model.cytero.v2.TransferredCouponRequest
import com.torlanix.data.model.cytero.v2.TransferredCouponResponse
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.data.model.newo2o.LocationDetailListResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CyteRoServiceKt {
    /**
     * Query parameters go out under the names in the annotations, so the cyteRoId argument is sent
     * as id and slaveId as cyteRoSlaveId.
     */
    @GET("/WebApi/CyteRo/GetCyteRoDetail?source=AndroidApp")
    suspend fun getCyteRoDetail(
        @Query("id") cyteRoId: Long,
        @Query("cyteRoSlaveId") slaveId: Long,
        @Query("SupportVersion") supportVersion: Int,
    ): Response<CyteRoIncludeDetail>

    @POST("/Webapi/CyteRo/GetMemberCyteRoStatusList/")
    suspend fun getMemberCyteRoStatusList(
        @Body body: CyteRoStatusListBody,
    ): Response<CyteRoStatusList>

    /**
     * Every value goes in the query string, not the body, even though this is a POST, and Retrofit
     * URL-encodes code and guid because no parameter is marked encoded.
     */
    @POST("/WebApi/CyteRo/SetMemberCyteRoByCode?source=AndroidApp")
    suspend fun setMemberCyteRoByCodeWithType(
        @Query("ShopId") shopId: Int,
        @Query("Code") code: String,
        @Query("GUID") guid: String,
        @Query("CyteRoType") requestCouponType: String,
        @Query("SupportVersion") supportVersion: Int,
    ): Response<MemberCouponSetupReturnData>

    /**
     * The argument order differs from setMemberCyteRoByCodeWithType, with SupportVersion before
     * CyteRoType, so check positional calls against this signature.
     */
    @POST("/WebApi/CyteRo/SetMemberCyteRoByCyteRoId?source=AndroidApp")
    suspend fun setMemberCyteRoByCyteRoId(
        @Query("CyteRoId") couponId: Long,
        @Query("GUID") guid: String,
        @Query("SupportVersion") supportVersion: Int,
        @Query("CyteRoType") cyteRoType: String,
    ): Response<MemberCouponSetupReturnData>

    /**
     * The id is sent under the lower-case key cyteRoId, unlike the CyteRoId key the call above
     * uses, and this path adds no source value.
     */
    @POST("/WebApi/CyteRo/SetMemberFirstDownloadCyteRoByCyteRoId/")
    suspend fun setMemberFirstDownloadCyteRoByCyteRoId(
        @Query("cyteRoId") couponId: Long,
        @Query("GUID") guid: String,
    ): Response<CyteRoFirstDownloadByCyteRoId>

    /**
     * Sends the whole request object as the body, and the path carries no source query value.
     */
    @POST("/webapi/LocationV2/GetLocationDetailList")
    suspend fun getLocationDetailList(
        @Body request: LocationDetailListRequest,
    ): Response<LocationDetailListResponse>

    /** The stores where the coupon can be taken, with how many are left at each. */
    @GET("/webapi/CouponV2/GetAvailableLocationList")
    suspend fun getCouponAvailableLocationList(
        @Query("shopId") shopId: Int,
        @Query("cyteRoId") couponId: Long,
    ): Response<CouponAvailableLocationResponse>

    /**
     * Only source=AndroidApp travels in the query string, and every other input comes from the
     * request object in the body.
     */
    @POST("/webapi/CouponV2/DistributeCyteroWithLocation?source=AndroidApp")
    suspend fun collectAssignLocationCouponByCyteRoId(
        @Body request: CollectAssignLocationCouponRequest,
    ): Response<CollectAssignLocationCouponResponse>

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's own path,
     * while the paths that start with a slash replace that path and resolve from the host root.
     */
    @POST("WebAPI/CyteRo/Verify?source=AndroidApp&device=Mobile")
    suspend fun setCyteRoVerify(
        @Query("ShopId") shopId: Int,
        @Query("CyteRoId") cyteroId: Long,
        @Query("cyteRoSlaveId") slaveId: Long,
        @Query("appVer") appVer: String,
    ): Response<CyteRoVerify>

    /**
     * This call and the next two send only a request object in the body, with no fixed query
     * values.
     */
    @POST("/webapi/CouponV2/GetMemberCouponList")
    suspend fun getMemberCouponList(
        @Body request: MemberCouponRequest,
    ): Response<MemberCouponResponse>

    @POST("/webapi/CouponV2/GetTransferCouponIdList")
    suspend fun getTransferredCouponList(
        @Body request: TransferredCouponRequest,
    ): Response<TransferredCouponResponse>

    @POST("/webapi/CouponV2/TransferECoupon")
    suspend fun transferCoupon(
        @Body request: TransferCouponRequest,
    ): Response<TransferCouponResponse>

    /**
     * The value passed as cyteRoId is sent under the name campaignId, and cyteRoSlaveId is sent
     * as campaignSlaveId.
     */
    @POST("/webapi/CyteRo/GetCampaignMemberBarcode?source=AndroidApp")
    suspend fun getCampaignUsingBarcode(
        @Query("campaignType") campaignType: String,
        @Query("shopId") shopId: Int,
        @Query("campaignId") cyteRoId: Long,
        @Query("campaignSlaveId") cyteRoSlaveId: Long,
        @Query("SupportVersion") supportVersion: Int,
        @Query("IsForVerifyData") isToVerify: Boolean,
    ): Response<CampaignMemberBarcode>
}
