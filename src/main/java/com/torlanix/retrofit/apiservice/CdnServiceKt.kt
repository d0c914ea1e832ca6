package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.brand.BrandListReturnCode
import com.torlanix.data.model.brand.BrandSalePageListReturnCode
import com.torlanix.data.model.newo2o.CityAreaListRoot
import com.torlanix.data.model.newo2o.LocationListByCityRoot
import com.torlanix.data.model.newo2o.LocationListBySearch
import com.torlanix.data.model.newo2o.LocationListRoot
import com.torlanix.data.model.salepagev2info.SalePageV2Info

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Suspend endpoints return Response so callers can read HTTP status and an absent body; a
 * successful call may still carry a null SalePageV2Info.
 */
interface CdnServiceKt {
    /**
     * All four path segments are required; salePageId is a String here, so non-numeric ids pass
     * through unchanged.
     */
    @GET("/webapi/SalePageV2/GetSalePageV2Info/{shopId}/{salePageId}/{supportVersion}")
    suspend fun getSalePageV2Info(
        /** 賣館ID */
        @Path("shopId")
        shopId: Int,
        /** 商品ID */
        @Path("salePageId")
        salePageId: String,
        @Path("supportVersion")
        supportVersion: Int,
        /** 來源 */
        @Query("source")
        source: String,
        @Query("hasShow2LevelAllImageList")
        hasShow2LevelAllImageList: Boolean
    ): Response<SalePageV2Info?>


    /**
     * 取得當前店家服務門市的全部[地點]列表
     * @param shopId 賣場id
     * @param latitude 緯度
     * @param longitude 經度
     * @param isEnableRetailStore 在已舊版門市領取的情況下是否啟用新版門市領取
     */
    @GET("/webapi/LocationV2/GetLocationList")
    suspend fun getLocationList(
        @Query("shopId")
        shopId: Int,
        @Query("lat")
        latitude: Double?,
        @Query("lon")
        longitude: Double?,
        @Query("isEnableRetailStore")
        isEnableRetailStore: Boolean?
    ): Response<LocationListRoot>


    /**
     * 取得當前店家服務的全部[縣市區域]列表
     * @param shopId 賣場id
     */
    @GET("/webapi/LocationV2/GetCityAreaList")
    suspend fun getCityAreaList(
        @Query("shopId")
        shopId: Int,
    ): Response<CityAreaListRoot>


    /**
     * 透過指定 [areaId] 取得當前店家服務的門市地點列表
     * @param shopId 賣場id
     * @param areaId 區域id
     * @param startIndex 起始位置
     * @param maxCount 數量
     */
    @GET("/webapi/LocationV2/GetLocationListByArea")
    suspend fun getLocationListByArea(
        @Query("shopId")
        shopId: Int,
        @Query("areaId")
        areaId: Int,
        @Query("startIndex")
        startIndex: Int,
        @Query("maxCount")
        maxCount: Int,
    ): Response<LocationListByCityRoot>


    /**
     * 透過指定 [searchKey] 取得當前店家服務的門市地點列表
     * @param shopId 賣場id
     * @param searchKey 搜尋關鍵字
     * @param startIndex 起始位置
     * @param maxCount 數量
     * @param isEnableRetailStore 在已舊版門市領取的情況下是否啟用新版門市領取
     */
    @GET("/webapi/LocationV2/QueryLocationList")
    suspend fun getLocationListBySearch(
        @Query("shopId")
        shopId: Int,
        @Query("searchKey")
        searchKey: String,
        @Query("startIndex")
        startIndex: Int,
        @Query("maxCount")
        maxCount: Int,
        @Query("isEnableRetailStore")
        isEnableRetailStore: Boolean?
    ): Response<LocationListBySearch>

    /** The shop's brands (the brand list page). */
    @GET("/webapi/Brand/GetBrandList")
    suspend fun getBrandList(
        @Query("shopId")
        shopId: Int,
    ): Response<BrandListReturnCode>


    /** A page of the sale pages of brand [brandId], in [orderBy] order, of category [categoryId] when given. */
    @GET("/webapi/Brand/GetBrandSalePageList")
    suspend fun getBrandSalePageList(
        @Query("shopId")
        shopId: Int,
        @Query("brandId")
        brandId: String,
        @Query("orderBy")
        orderBy: String,
        @Query("categoryId")
        categoryId: Int?,
        @Query("startIndex")
        startIndex: Int,
        @Query("maxCount")
        maxCount: Int,
    ): Response<BrandSalePageListReturnCode>
}
