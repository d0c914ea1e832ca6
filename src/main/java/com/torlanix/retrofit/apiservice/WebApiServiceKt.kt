package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.brivanor.ForgottenMembershipCardsData
import com.torlanix.data.model.brivanor.GetCarrierCodeRoot
import com.torlanix.data.model.brivanor.IsMemberCardForgottenEnable
import com.torlanix.data.model.brivanor.MemberBindCardData
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MemberInfoData
import com.torlanix.data.model.brivanor.MembershipCardMeta
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.SendForgottenMembershipCardSMSData
import com.torlanix.data.model.brivanor.SendVerifyCodeByVoice
import com.torlanix.data.model.brivanor.InsertOrUpdateCarrierCodeRoot
import com.torlanix.data.model.brivanor.LineBindingPrivacyPolicy
import com.torlanix.data.model.newo2o.LocationDetailRoot
import com.torlanix.data.model.storestock.StoreStockRoot
import com.torlanix.data.model.px.AvailableRetailStoreLocation
import com.torlanix.data.model.px.MemberLocation
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.reward.MemberRewardPointRoot
import com.torlanix.data.model.reward.RewardPointDetailRoot
import com.torlanix.data.model.salepage.SalePageRealTimeData

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Suspend calls return Response so status codes and error bodies stay visible to the caller
 * instead of throwing on non-2xx.
 */
interface WebApiServiceKt {
    /**
     * Field names OptionalTypeDef and OptionalTypeId are capitalised, unlike shopId and qty; the
     * server's field names must be matched exactly.
     */
    @FormUrlEncoded
    @POST("/webapi/ShoppingCartV4/InsertItem/")
    suspend fun getAddToShoppingCart(
        @Field("shopId")
        shopId: Int,
        @Field("salePageId")
        salePageId: Long,
        @Field("saleProductSKUId")
        saleProductSKUId: Long,
        @Field("qty")
        quantity: Int,
        @Field("OptionalTypeDef")
        optionalTypeDef: String,
        @Field("OptionalTypeId")
        optionalTypeId: Int,
    ): Response<ReturnCode>

    /** The shop's own offline-pay declarations (HTML texts), shown by the checkout's offline-pay terms page. */
    @GET("/webapi/ShoppingCartV4/GetCustomOfflinePayDeclarationList")
    suspend fun getCustomOfflinePayDeclarationList(
        @Query("shopId")
        shopId: Int,
    ): Response<declaration.OfflinePayDeclarationRoot>


    /**
     * Sent as POST with no body, only the path id; productId is Int here while the cart call uses
     * Long salePageId.
     */
    @POST("/webapi/SalePage/GetSalePageRealTimeData/{productId}")
    suspend fun getSalePageRealTimeData(
        @Path("productId")
        productId: Int
    ): Response<SalePageRealTimeData>


    /** A SKU's stock in the shop's stores of a city, or of one of its areas. */
    @GET("/webapi/StoreStock/GetStoreStockList")
    suspend fun getStoreStockList(
        @Query("shopId")
        shopId: Int,
        @Query("skuId")
        skuId: Long,
        @Query("cityId")
        cityId: Int,
        @Query("areaId")
        areaId: Int?
    ): Response<StoreStockRoot>

    /** One store of the shop, by its location id. */
    @GET("/webapi/LocationV2/GetLocationDetail")
    suspend fun getLocationDetail(
        @Query("locationId")
        locationId: Int
    ): Response<LocationDetailRoot>

    /**
     * 取得會員門市領取的情況
     * @param isRetailStoreUse true 使用 RetailStore 模式，false 不使用 RetailStore 模式
     * @param shopId 賣場Id
     */
    @GET("/webapi/MemberLocationV2/GetMemberLocationList")
    suspend fun getMemberLocationList(
        @Query("shopId")
        shopId: Int,
        @Query("isRetailStoreUse")
        isRetailStoreUse: Boolean
    ): Response<MemberLocation>


    /**
     * 取得當前會員門市領取地點可領取的配送方式與門市
     * @param address 地址(沒地址就輸入目前會員領取地點 e.g. 市區第一間門市)
     * @param shopId 賣場id
     * @param currentLocation 當前會員領取地點的 Id
     */
    @FormUrlEncoded
    @POST("/webapi/LocationV2/ArrangeAvailableLocation")
    suspend fun arrangeAvailableLocation(
        @Field("Address")
        address: String,
        @Field("ShopId")
        shopId: Int,
        @Field("CurrentLocation")
        currentLocation: Int?,
        @Field("IsCheckDistance")
        isCheckDistance: Boolean
    ): Response<AvailableRetailStoreLocation>

    /** The shop's reward point activities, as the JSON text the list screen parses. */
    @GET("/webapi/RewardPoint/GetRewardPointList")
    suspend fun getRewardPointList(
        @Query("shopId")
        shopId: Int
    ): Response<ResponseBody>

    /** A reward point activity: its periods and the gifts its points buy. */
    @GET("/webapi/RewardPoint/GetRewardPointDetail")
    suspend fun getRewardPointDetail(
        @Query("shopId")
        shopId: Int,
        @Query("rewardPointId")
        rewardPointId: Int
    ): Response<RewardPointDetailRoot>

    /** The points the member has collected in a reward point activity. */
    @GET("/webapi/RewardPoint/GetMemberRewardPoint")
    suspend fun getMemberRewardPoint(
        @Query("shopId")
        shopId: Int,
        @Query("rewardPointId")
        rewardPointId: Int
    ): Response<MemberRewardPointRoot>

    /** The shop's LINE binding privacy policy, as HTML in its Data. */
    @GET("/webapi/VIPMember/GetLineBindingPrivacyPolicy")
    suspend fun getLineBindingPrivacyPolicy(
        @Query("shopId")
        shopId: Int
    ): Response<LineBindingPrivacyPolicy>

    /** The member's e-invoice carrier code. */
    @GET("/webapi/VIPMember/GetCarrierCode")
    suspend fun getCarrierCode(
        @Query("shopId")
        shopId: Int
    ): Response<GetCarrierCodeRoot>

    /** Saves the member's e-invoice carrier code. */
    @FormUrlEncoded
    @POST("/webapi/VIPMember/InsertOrUpdateCarrierCode")
    suspend fun insertOrUpdateCarrierCode(
        @Field("shopId")
        shopId: Int,
        @Field("carrierCode")
        carrierCode: String
    ): Response<InsertOrUpdateCarrierCodeRoot>

    /** The store membership cards the member has bound. */
    @GET("/webapi/MembershipCard/GetMemberInfo")
    suspend fun getMemberInfo(@Query("shopId") shopId: Int): Response<MemberInfoData>

    /** The shop's kinds of membership card. */
    @GET("/webapi/MembershipCard/GetMembershipCardMeta")
    suspend fun getMembershipCardMeta(@Query("shopId") shopId: Int): Response<MembershipCardMeta>

    /** How each card operation (binding, a forgotten card number, ...) checks what the member enters. */
    @GET("/webapi/MembershipCard/GetMembershipCardOperationSettings")
    suspend fun getMembershipCardOperationSettings(@Query("shopId") shopId: Int): Response<MembershipCardOperationSettings>

    /** Points and wallet amounts of the member's cards. */
    @GET("/webapi/MembershipCard/GetMemberCardsDetail")
    suspend fun getMemberCardsDetail(@Query("shopId") shopId: Int): Response<MemberCardsDetailData>

    /** Binds the card whose number (or the part of it the binding rule asks) is sent. */
    @FormUrlEncoded
    @POST("/webapi/MembershipCard/BindMembershipCard")
    suspend fun bindMembershipCard(
        @Field("shopId") shopId: Int, @Field("membershipCardCode") code: String, @Field("cardMetaId") cardMetaId: String?,
    ): Response<MemberBindCardData>

    @GET("/webapi/MembershipCard/IsMemberCardForgottenEnable")
    suspend fun isMemberCardForgottenEnable(@Query("shopId") shopId: Int): Response<IsMemberCardForgottenEnable>

    /** Texts a code to the member's phone to find forgotten cards. */
    @FormUrlEncoded
    @POST("/webapi/MembershipCard/SendForgottenMembershipCardSMS")
    suspend fun sendForgottenMembershipCardSMS(@Field("shopId") shopId: Int): Response<SendForgottenMembershipCardSMSData>

    /** Calls the member's phone to read out a new code (for a forgotten card). */
    @FormUrlEncoded
    @POST("/webapi/MembershipCard/SendVerifyCodeByVoice")
    suspend fun sendVerifyCodeByVoice(@Field("shopId") shopId: Int): Response<SendVerifyCodeByVoice>

    /** The member's cards not yet bound, once the texted code is right. */
    @GET("/webapi/MembershipCard/GetForgottenMembershipCards")
    suspend fun getForgottenMembershipCards(
        @Query("shopId") shopId: Int, @Query("verifyCode") verifyCode: String,
    ): Response<ForgottenMembershipCardsData>

    /** Binds the device (its guid) to a store, and to one of its employees when employeeId is above 0. */
    @POST("/webapi/Referee/InsertAppReferee")
    suspend fun insertAppReferee(
        @Query("guid") guid: String?, @Query("shopId") shopId: Int, @Query("locationId") locationId: Int,
        @Query("employeeId") employeeId: Int?, @Query("isNeedLogin") isNeedLogin: Boolean,
        @Query("processType") processType: Int?,
    ): Response<RefereeInsert>
}
