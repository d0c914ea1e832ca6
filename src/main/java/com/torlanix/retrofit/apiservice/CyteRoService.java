/*
 * Declares the CyteRo HTTP endpoints for listing, detail, member binding, barcodes, verification,
 * point exchange and refund, as a Retrofit interface. Retrofit builds each request from the
 * annotations, filling in path segments, query parameters and request bodies, and returns a
 * Flowable that emits the converted response. Some URLs carry a fixed
 * source=AndroidApp&device=Mobile query, and Retrofit appends the annotated parameters after it.
 */
package com.torlanix.retrofit.apiservice;

import androidx.annotation.Nullable;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.cytero.CyteRoFirstDownloadByAutoRequest;
import com.torlanix.data.model.cytero.CyteRoFirstDownloadByAutoResponse;
import com.torlanix.data.model.cytero.CyteRoFirstDownloadByCyteRoId;
import com.torlanix.data.model.cytero.CyteRoIncludeDetail;
import com.torlanix.data.model.cytero.CyteRoListResponse;
import com.torlanix.data.model.cytero.CyteRoMemberList;
import com.torlanix.data.model.cytero.CyteRoPointListResponse;
import com.torlanix.data.model.cytero.CyteRoProductCategoryReturnCode;
import com.torlanix.data.model.cytero.CyteRoProductListReturnCode;
import com.torlanix.data.model.cytero.CyteRoStatusList;
import com.torlanix.data.model.cytero.CyteRoStatusListBody;
import com.torlanix.data.model.cytero.CyteRoUsingList;
import com.torlanix.data.model.cytero.CyteRoVerify;
import com.torlanix.data.model.cytero.ExchangePointCouponReturnCode;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CyteRoService {

    @POST("/WebApi/CyteRo/RedeemPointExchangeCyteRo?source=AndroidApp&device=Mobile")
    Flowable<ExchangePointCouponReturnCode> exchangePointCoupon(@Query("ShopId") int ShopId,
                                                                @Query("CyteRoId") long CyteRoId,
                                                                @Query("appVer") String appVer,
                                                                @Query("exchangeLocationId") @Nullable Integer exchangeLocationId,
                                                                @Query("outerLocationCode") @Nullable String outerLocationCode,
                                                                @Query("locationName") @Nullable String locationName,
                                                                @Query("exchangeChannel") @Nullable String exchangeChannel);

    /**
     * id and cyteRoSlaveId are primitive longs, so both are always sent. Zero goes out as "0",
     * not omitted.
     */
    @GET("/WebApi/CyteRo/GetCyteRoDetail/")
    Flowable<CyteRoIncludeDetail> getCyteRoDetail(@Query("id") long id,
                                                    @Query("cyteRoSlaveId") long cyteRoSlaveId);

    /**
     * The shop id travels as a query parameter on a POST with no body.
     */
    @POST("/Webapi/CyteRo/GetList")
    Flowable<CyteRoListResponse> getCyteRoList(@Query("ShopId") int shopId);

    @POST("/webapi/cytero/GetPointExchangeCyteRoList")
    Flowable<CyteRoPointListResponse> getCyteRoPointList(@Query("ShopId") int shopId);

    /**
     * Both values fill path segments. For example, shopId 7 and cyteRoId 42 give
     * /WebApi/CyteRo/GetCategoryList/7/42.
     */
    @GET("/WebApi/CyteRo/GetCategoryList/{shopId}/{cyteRoId}")
    Flowable<CyteRoProductCategoryReturnCode> getCyteRoProductCategoryList(@Path("shopId") int shopId,
                                                                             @Path("cyteRoId") long cyteRoId);

    /**
     * The Java parameter salePageCategoryId is sent under the query name categoryId, and paging
     * goes in startIndex and maxCount.
     */
    @GET("/WebApi/CyteRo/GetSalePageList/{shopId}/{cyteRoId}")
    Flowable<CyteRoProductListReturnCode> getCyteRoProductList(@Path("shopId") int shopId,
                                                                 @Path("cyteRoId") long cyteRoId,
                                                                 @Query("categoryId") int salePageCategoryId,
                                                                 @Query("startIndex") int startIndex,
                                                                 @Query("maxCount") int maxCount);

    /**
     * The barcode is requested for one specific slave record, not just for the CyteRo id.
     */
    @POST("/webapi/CyteRo/GetCyteRoMemberBarcode")
    Flowable<CyteRoVerify> getCyteRoUsingBarcode(@Query("shopId") int shopId,
                                                   @Query("cyteRoId") long cyteRoId,
                                                   @Query("cyteRoSlaveId") long cyteRoSlaveId);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path, not the
     * host root. The result differs from the slash-prefixed endpoints whenever the base URL
     * contains a path.
     */
    @POST("webapi/CyteRo/GetCyteRoMemberHistoryList")
    Flowable<CyteRoUsingList> getCyteroUsingList(@Query("shopId") int shopId);

    /**
     * cyteRoType is a String, so passing null omits CyteRoType from the query.
     */
    @GET("/WebApi/CyteRo/GetMemberCyteRoList/")
    Flowable<CyteRoMemberList> getMemberCyteRoList(@Query("ShopId") int shopId,
                                                     @Query("CyteRoType") String cyteRoType);

    /**
     * Declared as a raw String, so the converter must be able to produce a String from the body.
     */
    @POST("/WebApi/CyteRo/GetMemberCyteRoListByUsingDateTime")
    Flowable<String> getMemberCyteRoListByUsingDateTime(@Query("ShopId") int shopId);

    /**
     * The body object is serialized by the Retrofit converter configured for this service.
     */
    @POST("/Webapi/CyteRo/GetMemberCyteRoStatusList/")
    Flowable<CyteRoStatusList> getMemberCyteRoStatusList(@Body CyteRoStatusListBody body);

    /**
     * A refund is keyed by the slave id rather than the CyteRo id.
     */
    @POST("/WebApi/CyteRo/RefundCyteRoExchangePoint?source=AndroidApp&device=Mobile")
    Flowable<ReturnCode> refundCyteRoExchangePoint(@Query("ShopId") int shopId,
                                                    @Query("cyteRoSlaveId") long cyteRoSlaveId,
                                                    @Query("appVer") String appVer);

    /**
     * No leading slash here either, so resolution is relative to the base URL path, as with
     * getCyteroUsingList.
     */
    @POST("WebAPI/CyteRo/Verify?source=AndroidApp&device=Mobile")
    Flowable<CyteRoVerify> setCyteRoVerify(@Query("ShopId") int shopId,
                                             @Query("CyteRoId") long CyteRoId,
                                             @Query("cyteRoSlaveId") long cyteRoSlaveId,
                                             @Query("appVer") String appVer);

    /**
     * The Java parameter sessionToken is sent under the query name GUID.
     */
    @POST("/WebApi/CyteRo/SetMemberCyteRoByCode")
    Flowable<ReturnCode> setMemberCyteRoByCode(@Query("ShopId") int shopId,
                                                @Query("Code") String code,
                                                @Query("GUID") String sessionToken);

    /**
     * As in setMemberCyteRoByCode, the session token goes out as GUID.
     */
    @POST("/WebApi/CyteRo/SetMemberCyteRoByCyteRoId/")
    Flowable<ReturnCode> setMemberCyteRoByCyteRoId(@Query("CyteRoId") long cyteRoId,
                                                     @Query("GUID") String sessionToken);

    /**
     * The whole request object becomes the POST body, and no query parameters are added.
     */
    @POST("/webapi/CyteRo/SetMemberFirstDownloadCyteRoByAuto")
    Flowable<CyteRoFirstDownloadByAutoResponse> setMemberFirstDownloadCyteRoByAuto(@Body CyteRoFirstDownloadByAutoRequest request);

    /**
     * The session token is again sent under the query name GUID.
     */
    @POST("/WebApi/CyteRo/SetMemberFirstDownloadCyteRoByCyteRoId/")
    Flowable<CyteRoFirstDownloadByCyteRoId> setMemberFirstDownloadCyteRoByCyteRoId(@Query("cyteRoId") long cyteRoId,
                                                                                       @Query("GUID") String sessionToken);
}
