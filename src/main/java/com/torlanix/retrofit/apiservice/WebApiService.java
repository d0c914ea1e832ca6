/*
 * Declares the Retrofit calls of the shop web API, each returning an RxJava Flowable of the parsed
 * answer. Paths start with a slash, so Retrofit resolves them from the host root of the base URL.
 * Calls pass their input in one of three ways. Some use query parameters, including many POSTs
 * that then send an empty body. Some send a converted @Body object or string. One sends a form
 * body from a @FieldMap. The cart calls that answer with a String leave parsing of the raw text to
 * the caller.
 */
package com.torlanix.retrofit.apiservice;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode;
import com.torlanix.data.model.brivanor.CrmMemberTierData;
import com.torlanix.data.model.brivanor.CrmShopMemberCard;
import com.torlanix.data.model.brivanor.FullCostGift;
import com.torlanix.data.model.brivanor.IsShowMemberTierCalculateDescriptionRequest;
import com.torlanix.data.model.brivanor.IsShowMemberTierCalculateDescriptionResponse;
import com.torlanix.data.model.brivanor.PhantomMember;
import com.torlanix.data.model.brivanor.VIPMemberRegistrationSetting;
import com.torlanix.data.model.shoppingcart.buyextra.BuyExtra;
import com.torlanix.data.model.shoppingcart.v4.SendToCartReturnCode;
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingReturnCode;
import com.torlanix.data.model.brivanor.PresentStatus;
import com.torlanix.data.model.brivanor.ShippingStatus;
import com.torlanix.brivanor.v2.loyaltypoint.LoyaltyPointHistoryReturnCode;
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode;
import com.torlanix.data.model.newo2o.RefundCyteRoExPointToggleResponse;
import com.torlanix.data.model.promotion.FreeGiftSalePage;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;
import com.torlanix.data.model.brivanor.VipMemberItemData;
import com.torlanix.data.model.brivanor.VipMemberPostData;
import com.torlanix.data.model.brivanor.VipShopInfo;
import com.torlanix.data.model.lansavio.ShopInformation;
import com.torlanix.data.model.category.CategoryListReturnCode;
import com.torlanix.data.model.notify.NotifyProfileInputData;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.referee.RefereeEmployeeList;
import com.torlanix.data.model.referee.RefereeInsert;
import com.torlanix.data.model.referee.RefereeLocationList;
import com.torlanix.data.model.referee.RefereeProfile;
import com.torlanix.data.model.salepage.SalePageListByIds;
import com.torlanix.data.model.salepage.SellingQty;
import com.torlanix.data.model.salepage.SkuPostRawData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import com.torlanix.data.model.newo2o.LocationDetailListRequest;
import com.torlanix.data.model.newo2o.LocationDetailListResponse;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import model.InfoModule;
import com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetail;
import com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetail;
import com.torlanix.data.model.infomodule.videodetailv2.InfoModuleVideoDetail;

/** The shop's web API: cart, member zone, push profile, promotions and referees. */
public interface WebApiService {

    /**
     * A null guid is left out of the URL.
     */
    @GET("/webapi/AppNotification/GetAllAppPushProfileDataFromReplica")
    Flowable<NotifyProfileReturnCode> getAllAppPushProfileDataFromReplica(@Query("guid") String guid);

    /**
     * Sends the profile as the request body, serialized by the installed converter, and the answer
     * is parsed as a ReturnCode.
     */
    @POST("/webapi/AppNotification/SetAPPPushProfileDataV2")
    Flowable<ReturnCode> setAPPPushProfileDataV2(@Body NotifyProfileInputData data);

    /**
     * This is a POST whose two ids travel in the query string, so Retrofit sends an empty body.
     */
    @POST("/webapi/ShoppingCartV4/DeleteItem")
    Flowable<String> deleteItem(@Query("shopId") int shopId, @Query("shoppingCartListId") int shoppingCartListId);

    /**
     * Returns the cart as unparsed text, and the caller turns it into a model.
     */
    @GET("/webapi/ShoppingCartV4/GetShoppingCart")
    Flowable<String> getShoppingCart(@Query("shopId") int shopId);

    /**
     * The cart goes as the body string and shopId as a query parameter, and the answer is again
     * raw text.
     */
    @POST("/webapi/ShoppingCartV4/Calculate")
    Flowable<String> calculateShoppingCart(@Query("shopId") int shopId, @Body String cart);

    /** The cart's sale pages grouped by kind, for the cart preview. */
    @GET("/webapi/ShoppingCartV4/GetShoppingCartPreview")
    Flowable<com.torlanix.data.model.shoppingcart.ShoppingCartPreviewData> getShoppingCartPreview(@Query("shopId") int shopId);

    /**
     * No shopId parameter is sent here, so all input must be in the body string.
     */
    @POST("/webapi/ShoppingCartV4/UpdateItemQty")
    Flowable<ReturnCode> updateQty(@Body String data);

    @POST("/webapi/ShoppingCartV4/getSendToCart")
    Flowable<SendToCartReturnCode> getSendToCart(@Body String data);

    /**
     * Has the same shape as calculateShoppingCart, but the answer is parsed into a promotion
     * engine result instead of text.
     */
    @POST("/webapi/PromotionEngine/Calculate")
    Flowable<api.PromotionEngineCalculateResponse> calculatePromotionEngine(@Query("shopId") int shopId, @Body String data);

    /**
     * This call and getThresholdBuyExtra share the BuyExtra answer model but are separate
     * endpoints.
     */
    @GET("/webapi/ShoppingCartV4/GetBuyExtra")
    Flowable<BuyExtra> getBuyExtra(@Query("shopId") int shopId);

    @GET("/webapi/ShoppingCartV4/GetThresholdBuyExtra")
    Flowable<BuyExtra> getThresholdBuyExtra(@Query("shopId") int shopId);

    /**
     * Pages are selected with startIndex and maxCount.
     */
    @GET("/webapi/ShoppingCartV4/GetLocationListForPickup")
    Flowable<com.torlanix.data.model.shoppingcart.v4.LocationListForPickup> getLocationListForPickup(@Query("shopId") int shopId,
            @Query("startIndex") int startIndex, @Query("maxCount") int maxCount);

    @GET("/webapi/ShoppingCartV4/GetShopPayShippingTypeDisplaySettingList")
    Flowable<ShopPayShippingReturnCode> getShopPayShippingTypeDisplaySettingList(@Query("shopId") int shopId, @Query("lang") String lang);

    @GET("/webapi/VIPMember/GetVIPMemberItemForRegistrationSetting")
    Flowable<VIPMemberRegistrationSetting> getVIPMemberItemForRegistrationSetting(@Query("shopId") int shopId);

    /**
     * The three present-status calls differ only in endpoint. Each sends shopId and memberToken
     * and answers with PresentStatus.
     */
    @GET("/webapi/VIPMember/GetBirthdayPresentStatus")
    Flowable<PresentStatus> getBirthdayPresentStatus(@Query("shopId") int shopId, @Query("memberToken") String memberToken);

    @GET("/webapi/VIPMember/GetLoyaltyPoints")
    Flowable<TotalBalancePointReturnCode> getLoyaltyPoints(@Query("shopId") int shopId);

    @GET("/webapi/CyteRo/GetRefundCyteRoExchangePointEnabled")
    Flowable<RefundCyteRoExPointToggleResponse> getRefundCyteRoExchangePointEnabled(@Query("shopId") int shopId);

    @GET("/webapi/SalePageV2/GetIsGiftSalePage")
    Flowable<FreeGiftSalePage> getIsGiftSalePage(@Query("salePageId") int salePageId);

    /**
     * History is paged with startIndex and maxCount, like the pickup location list.
     */
    @GET("/webapi/VIPMember/GetLoyaltyPointHistory")
    Flowable<LoyaltyPointHistoryReturnCode> getLoyaltyPointHistory(@Query("shopId") int shopId, @Query("startIndex") int startIndex,
                                                                   @Query("maxCount") int maxCount);

    @GET("/webapi/VIPMember/GetNonVIPOpenCardPresentStatus")
    Flowable<PresentStatus> getNonVIPOpenCardPresentStatus(@Query("shopId") int shopId, @Query("memberToken") String memberToken);

    @GET("/webapi/VIPMember/GetOpenCardPresentStatus")
    Flowable<PresentStatus> getOpenCardPresentStatus(@Query("shopId") int shopId, @Query("memberToken") String memberToken);

    /**
     * This POST carries all four values in the query string and sends an empty body.
     */
    @POST("/webapi/AppNotification/GetNotifyUpdateTokenRequest")
    Flowable<ReturnCode> getNotifyUpdateTokenRequest(@Query("token") String token, @Query("source") String source,
                                                     @Query("device") String device, @Query("appVer") String appVer);

    /**
     * Sends the map as an application/x-www-form-urlencoded body with one field per entry. A null
     * key or value makes Retrofit throw.
     */
    @FormUrlEncoded
    @POST("/webapi/AppNotification/GetNotifyRegisterRequest")
    Flowable<ReturnCode> getNotifyRegisterRequest(@FieldMap Map<String, String> data);

    /**
     * startIndex and maxCount are boxed Integers. Passing null leaves them out, so the request
     * then carries only promotionId.
     */
    @GET("/webapi/Promotion/GetPromotionDetailList")
    Flowable<PromotionDetail> getPromotionDetailList(@Query("promotionId") int promotionId, @Query("startIndex") Integer startIndex,
                                                     @Query("maxCount") Integer maxCount);

    /**
     * The SKU data goes in the body, and the quantities come back as a list.
     */
    @POST("/webapi/SalePage/GetSellingQtyListNew")
    Flowable<ArrayList<SellingQty>> getSellingQtyListNew(@Body SkuPostRawData data);

    /**
     * Here shopId is a String, so the caller passes its text form, and the answer is raw text.
     */
    @GET("/webapi/ShoppingCartV4/GetShoppingCartItemCount")
    Flowable<String> getShoppingCartItemCount(@Query("shopId") String shopId);

    /**
     * Sends six query parameters. The two Optional keys are sent with their capitals exactly as
     * written, because Retrofit uses parameter names verbatim.
     */
    @POST("/webapi/ShoppingCartV4/GetShoppingCartRemoveItem")
    Flowable<String> getShoppingCartRemoveItem(@Query("shopId") int shopId, @Query("salePageId") int salePageId,
                                               @Query("saleProductSKUId") int saleProductSKUId, @Query("salePageGroupSeq") int salePageGroupSeq,
                                               @Query("OptionalTypeDef") String optionalTypeDef, @Query("OptionalTypeId") int optionalTypeId);

    /**
     * Both ids go as strings in the query of a POST with an empty body.
     */
    @POST("/webapi/Trace/GetTraceSalePageInsertItem")
    Flowable<String> getTraceSalePageInsertItem(@Query("shopId") String shopId, @Query("salePageId") String salePageId);

    /**
     * The booleans go as the text true or false, and categoryId is a long.
     */
    @GET("/webapi/VIPMember/GetVIPMemberItem")
    Flowable<VipMemberItemData> getVIPMemberItem(@Query("shopId") int shopId, @Query("categoryId") long categoryId,
                                                 @Query("sort") int sort, @Query("guid") String guid,
                                                 @Query("isCache") boolean isCache);

    /** A page of the shop's info modules of one type (Article, Video, Album), newest first. */
    @GET("/webapi/InfoModule/GetInfoModuleList")
    Flowable<List<InfoModule>> getInfoModuleList(@Query("shopId") int shopId, @Query("type") String type,
                                                 @Query("offset") int offset, @Query("count") int count);

    /**
     * The three detail calls share one shape: shopId and the item id go as query parameters, and
     * each answer is parsed into its own detail model.
     */
    @GET("/webapi/InfoModule/GetArticleDetail")
    Flowable<InfoModuleArticleDetail> getArticleDetail(@Query("shopId") int shopId, @Query("id") int id);

    @GET("/webapi/InfoModule/GetVideoDetail")
    Flowable<InfoModuleVideoDetail> getVideoDetail(@Query("shopId") int shopId, @Query("id") int id);

    @GET("/webapi/InfoModule/GetAlbumDetail")
    Flowable<InfoModuleAlbumDetail> getAlbumDetail(@Query("shopId") int shopId, @Query("id") int id);

    @GET("/webapi/VIPMember/GetVipShopInfo")
    Flowable<VipShopInfo> getVipShopInfo(@Query("shopId") int shopId);

    @GET("/webapi/ShopInfo/GetShopInformation")
    Flowable<ShopInformation> getShopInformation(@Query("shopId") int shopId, @Query("lang") String lang);

    /**
     * These three POSTs take the same VipMemberPostData body and differ only in endpoint.
     */
    @POST("/webapi/VIPMember/InsertOrUpdateVIPMember")
    Flowable<ReturnCode> insertOrUpdateVIPMember(@Body VipMemberPostData data);

    @POST("/webapi/VIPMember/RegisterVIPMember")
    Flowable<ReturnCode> registerVIPMember(@Body VipMemberPostData data);

    @POST("/webapi/VIPMember/BindingShopLocationVIPMember")
    Flowable<ReturnCode> bindingShopLocationVIPMember(@Body VipMemberPostData data);

    @GET("/webapi/VIPMember/GetCountryCityList")
    Flowable<com.torlanix.data.model.brivanor.CountryCityList> getCountryCityList(@Query("shopId") int shopId,
                                                                                 @Query("vipShopMemberCardId") long vipShopMemberCardId);

    @GET("/webapi/VIPMember/GetDefaultLocationCountry")
    Flowable<com.torlanix.data.model.brivanor.MemberCountryAliasCode> getDefaultLocationCountry(@Query("shopId") int shopId,
                                                                                              @Query("countryProfileId") String countryProfileId);

    /**
     * Mixes a body with three query values, and isOptIn is sent as true or false.
     */
    @POST("/webapi/VIPMember/UpdateVIPMemberForRegistrationSetting")
    Flowable<ReturnCode> updateVIPMemberForRegistrationSetting(@Body VipMemberPostData data, @Query("settingId") int settingId,
                                                               @Query("userKey") String userKey, @Query("isOptIn") boolean isOptIn);

    @GET("/webapi/VIPMember/GetVipInfo")
    Flowable<VipMemberDataRoot> getVipInfo(@Query("shopId") int shopId, @Query("canReload") boolean canReload);

    /**
     * Shares its endpoint with the overload below. Java picks the overload by argument types, and
     * each overload sends a different set of query keys. A null storeId is left out of the URL.
     */
    @POST("/webapi/Referee/InsertAppReferee")
    Flowable<RefereeInsert> insertAppReferee(@Query("code") String code, @Query("processType") int processType,
                                             @Query("version") int version, @Query("storeId") Integer storeId,
                                             @Query("isParseUrl") boolean isParseUrl);

    /** Binds the device (its guid) to a store, and to one of its employees when employeeId is above 0. */
    @POST("/webapi/Referee/InsertAppReferee")
    Flowable<RefereeInsert> insertAppReferee(@Query("guid") String guid, @Query("shopId") int shopId,
                                             @Query("locationId") int locationId, @Query("employeeId") int employeeId,
                                             @Query("isNeedLogin") boolean isNeedLogin, @Query("code") String code,
                                             @Query("processType") Integer processType);

    @GET("/webapi/Referee/GetAppRefereeLocationList")
    Flowable<RefereeLocationList> getAppRefereeLocationList(@Query("shopId") int shopId);

    @GET("/webapi/Referee/GetLocationEmployeeList")
    Flowable<RefereeEmployeeList> getLocationEmployeeList(@Query("shopId") int shopId, @Query("locationId") int locationId);

    @GET("/webapi/Referee/GetAppRefereeProfile")
    Flowable<RefereeProfile> getAppRefereeProfile(@Query("shopId") int shopId);

    /**
     * Here shopId is a path segment, not a query value, so shopId 7 gives
     * /webapi/Category/GetCategoryList/7.
     */
    @GET("/webapi/Category/GetCategoryList/{shopId}")
    Flowable<CategoryListReturnCode> getShopCategoryList(@Path("shopId") int shopId);

    /**
     * Retrofit URL-encodes the url value, so any ? or & inside it stays within the one parameter.
     */
    @GET("/webapi/ShortUrl/GetShortUrl")
    Flowable<ReturnCode> getShortUrl(@Query("url") String url);

    /**
     * Takes no arguments, so the request carries no shop id.
     */
    @GET("/webapi/VIPMember/GetIsPhantomMember")
    Flowable<PhantomMember> getIsPhantomMember();

    /**
     * The request object is sent as the whole body.
     */
    @POST("/webapi/CrmMemberTier/IsShowMemberTierCalculateDescription")
    Flowable<IsShowMemberTierCalculateDescriptionResponse> isShowMemberTierCalculateDescription(
            @Body IsShowMemberTierCalculateDescriptionRequest request);

    @GET("/webapi/CrmMemberTier/GetCrmMemberTier")
    Flowable<CrmMemberTierData> getCrmMemberTier(@Query("shopId") int shopId);

    @GET("/webapi/CrmMemberTier/GetCrmShopMemberCardInfo")
    Flowable<CrmShopMemberCard> getCrmShopMemberCardInfo(@Query("shopId") int shopId);

    @GET("/webapi/VIPMember/GetMemberzoneSettingList")
    Flowable<BrivanorSettingListReturnCode> getMemberzonSettingList(@Query("shopId") int shopId);

    @GET("/webapi/VIPMember/GetShippingStatusForUser")
    Flowable<ShippingStatus> getShippingStatusForUser(@Query("shopId") int shopId);

    @GET("/webapi/VIPMember/GetMemberPresentWithPurchase")
    Flowable<FullCostGift> getMemberPresentWithPurchase(@Query("shopId") int shopId);

    /**
     * All ids travel in a single query string, and the caller decides how they are joined.
     */
    @GET("/webapi/SalePage/GetSalepageDataByIds")
    Flowable<SalePageListByIds> getSalepageDataByIds(@Query("ids") String ids);

    /**
     * The request object is sent as the whole body.
     */
    @POST("/webapi/LocationV2/GetLocationDetailList")
    Flowable<LocationDetailListResponse> getLocationDetailList(@Body LocationDetailListRequest request);
}
