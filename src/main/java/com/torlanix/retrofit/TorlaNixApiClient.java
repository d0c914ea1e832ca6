/*
 * Forwards app requests to Retrofit service objects and Apollo GraphQL clients, all held by one
 * shared static instance. Each REST method passes its arguments to one service method, sometimes
 * reshaped first (a prefixed file name, an ordered query map, a comma-joined id string), and
 * composes the returned Flowable with SchedulerTransformer. The GraphQL methods query the primary
 * or the backup Apollo client and return an empty Flowable when that client is null. Every method
 * reads the static instance and one of its fields, so instance and the field a method needs must
 * be assigned before that method is called, or a NullPointerException is thrown.
 */
package com.torlanix.retrofit;

import androidx.annotation.Nullable;

import com.torlanix.data.model.apirequest.RecommendSalePageListValue;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.cytero.CyteRoIncludeDetail;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.layout.RecommendSalePageListReturnCode;
import com.torlanix.data.model.login.GetCountryProfileListResponse;
import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.data.model.login.LoginThirdPartyReturnCode;
import com.torlanix.data.model.brivanor.PresentStatus;
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;
import com.torlanix.data.model.brivanor.VipMemberDisplayLink;
import com.torlanix.data.model.brivanor.VipMemberItemData;
import com.torlanix.data.model.notify.NotifyProfileInputData;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;
import com.torlanix.data.model.php.PhpCouponList;
import com.torlanix.data.model.php.PhpCouponTakeResponse;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.promotion.discount.PromotionDiscount;
import com.torlanix.data.model.promotion.v2.PromoteSalePage;
import com.torlanix.data.model.referee.RefereeInsert;
import com.torlanix.data.model.salepage.SellingQty;
import com.torlanix.data.model.salepage.SkuPostRawData;
import com.torlanix.data.model.salepagev2info.SalePageV2Info;
import com.torlanix.retrofit.apiservice.Api2Service;
import com.torlanix.retrofit.apiservice.AppCdnService;
import com.torlanix.retrofit.apiservice.CdnService;
import com.torlanix.retrofit.apiservice.DynamicApiService;
import com.torlanix.retrofit.apiservice.CyteRoService;
import com.torlanix.retrofit.apiservice.LoginApiService;
import com.torlanix.retrofit.apiservice.TrackService;
import com.torlanix.retrofit.apiservice.WebApiService;

import app.ui.radio.SchedulerTransformer;
import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.ApolloQueryCall;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.rx2.Rx2Apollo;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.http.Query;

public class TorlaNixApiClient {

    /**
     * Shared holder read by every static method below. Nothing in this class assigns it, so it
     * must be set from outside before the first call.
     */
    public static TorlaNixApiClient instance;

    /**
     * Retrofit service proxies, grouped by backend. Each REST method below uses one of them, so a
     * null field breaks only the methods that read it, and they throw NullPointerException at call
     * time.
     */
    public CdnService cdnService;
    public DynamicApiService dynamicApiService;
    public WebApiService webApiService;
    public CyteRoService cyteRoService;
    public TrackService trackService;
    public LoginApiService loginApiService;
    public AppCdnService appCdnService;
    public Api2Service api2Service;
    /**
     * Primary GraphQL client, used by executeCall and therefore by graphQlQuery. Unlike the
     * service fields it may stay null: those methods then emit nothing instead of throwing.
     */
    public ApolloClient callFactory;
    /**
     * Used only by executeBackupCall. executeCall never switches to this client by itself, so a
     * caller that wants a fallback must call executeBackupCall explicitly.
     */
    public ApolloClient backupCallFactory;

    public static Flowable<LoginReturnCode> resendVerifyCode(
            String countryCode,
            int countryProfileId,
            String cellPhone,
            int ShopId,
            String sessionToken,
            String appVer) {

            // All six arguments go to the login service unchanged and in the same order.
            return instance.loginApiService.resendVerifyCode(
                    countryCode,
                    countryProfileId,
                    cellPhone,
                    ShopId,
                    sessionToken,
                    appVer).compose(new SchedulerTransformer<LoginReturnCode>());
    }

    /**
     * A null returnCode or a null Data throws NullPointerException before any request is built.
     */
    public static Flowable<ReturnCode> setAppPushProfile(NotifyProfileReturnCode returnCode) {
        NotifyProfileInputData notifyProfileInputData = new NotifyProfileInputData();
        // The list reference is shared with returnCode, not copied, so the request carries exactly
        // the entries the earlier response returned.
        notifyProfileInputData.appPushProfileDataEntites = returnCode.Data.APPPushProfileList;
        return instance.webApiService.setAPPPushProfileDataV2(notifyProfileInputData)
                .compose(new SchedulerTransformer<ReturnCode>());
    }

    public static Flowable<String> deleteItem(int shopId, int shoppingcartListId) {
        return instance.webApiService.deleteItem(shopId, shoppingcartListId).compose(new SchedulerTransformer<String>());
    }

    public static Flowable<LoginReturnCode> finishTorlaNixMemberResetPassword(
            String countryCode,
            int countryProfileId,
            String cellPhone,
            int ShopId,
            String password,
            String appVer,
            String source,
            String device) {
        // Arguments pass through in the same order the service declares them.
        return instance.loginApiService.finishTorlaNixMemberResetPassword(countryCode, countryProfileId, cellPhone, ShopId, password, appVer, source, device)
                .compose(new SchedulerTransformer<LoginReturnCode>());

    }

    public static Flowable<GetCountryProfileListResponse> getCountryProfileList(int shopId) {
        return instance.loginApiService.getCountryProfileList(shopId).compose(new SchedulerTransformer<GetCountryProfileListResponse>());
    }

    public static Flowable<PresentStatus> getBirthdayPresentStatus(int shopId, String memberToken) {
        return instance.webApiService.getBirthdayPresentStatus(shopId, memberToken).compose(new SchedulerTransformer<PresentStatus>());

    }

    public static Flowable<ReturnCode> createThirdpartyMemberRegisterRequest(@Query("authSessionToken") String authSessionToken
            , @Query("countryCode") String countryCode, @Query("countryProfileId") int countryProfileId
            , @Query("cellPhone") String cellPhone, @Query("shopId") int shopId) {
        return instance.loginApiService.createThirdpartyMemberRegisterRequest(authSessionToken, countryCode, countryProfileId, cellPhone, shopId)
                .compose(new SchedulerTransformer<ReturnCode>());

    }

    public static Flowable<ArrayList<LayoutTemplateData>> getLayoutTemplate(int shopId, String FileName) {
        // The CDN file name always gets the fixed prefix. For example, "Main" becomes
        // "MobileHome_Main", and a null name becomes "MobileHome_null" through string
        // concatenation.
        FileName = "MobileHome_" + FileName;
        return instance.cdnService.getLayoutTemplateData(shopId, FileName).compose(new SchedulerTransformer<ArrayList<LayoutTemplateData>>());
    }

    public static Flowable<TotalBalancePointReturnCode> getLoyaltyPoints(int shopId) {
        return instance.webApiService.getLoyaltyPoints(shopId).compose(new SchedulerTransformer<TotalBalancePointReturnCode>());

    }

    public static Flowable<PresentStatus> getNonVipOpenCardPresentStatus(int shopId, String memberToken) {
        return instance.webApiService.getNonVIPOpenCardPresentStatus(shopId, memberToken).compose(new SchedulerTransformer<PresentStatus>());

    }

    public static Flowable<ReturnCode> getNotifyUpdateToken(String token, String source, String device, String appVer) {
        return instance.webApiService.getNotifyUpdateTokenRequest(token, source, device, appVer).compose(new SchedulerTransformer<ReturnCode>());

    }

    public static Flowable<CyteRoIncludeDetail> getCyteRoDetail(@Query("id") long id,
                                                                  long cyteRoSlaveId) {
        // Only id carries an annotation here, which has no effect. The service interface names
        // both query parameters.
        return instance.cyteRoService.getCyteRoDetail(id, cyteRoSlaveId).compose(new SchedulerTransformer<CyteRoIncludeDetail>());

    }

    public static Flowable<ReturnCode> setMemberCyteRoByCyteRoId(long cyteRoId, String sessionToken) {
        return instance.cyteRoService.setMemberCyteRoByCyteRoId(cyteRoId, sessionToken).compose(new SchedulerTransformer<ReturnCode>());

    }

    public static Flowable<PhpCouponList> couponDetail(long couponId) {
        // The coupon helpers map one to one onto api2Service and add only the scheduler
        // composition.
        return instance.api2Service.couponDetail(couponId).compose(new SchedulerTransformer<PhpCouponList>());
    }

    public static Flowable<PhpCouponTakeResponse> useCoupon(long couponId) {
        return instance.api2Service.useCoupon(couponId).compose(new SchedulerTransformer<PhpCouponTakeResponse>());
    }

    /**
     * Takes the id of a coupon the user already holds, not the coupon id that takeCoupon and
     * useCoupon receive.
     */
    public static Flowable<PhpCouponTakeResponse> getCouponUseStatus(long userCouponId) {
        return instance.api2Service.getCouponUseStatus(userCouponId).compose(new SchedulerTransformer<PhpCouponTakeResponse>());
    }

    public static Flowable<PhpCouponTakeResponse> takeCoupon(long couponId) {
        return instance.api2Service.takeCoupon(couponId).compose(new SchedulerTransformer<PhpCouponTakeResponse>());

    }

    public static Flowable<LoginThirdPartyReturnCode> getThirdpartyMemberRegisterStatus(@Query("loginId") String loginId
            , @Query("password") String password, @Query("shopId") int shopId) {
        return instance.loginApiService.getThirdpartyMemberRegisterStatus(loginId, password, shopId).compose(new SchedulerTransformer<LoginThirdPartyReturnCode>());

    }

    public static Flowable<PresentStatus> getOpenCardPresentStatus(int shopId, String memberToken) {
        return instance.webApiService.getOpenCardPresentStatus(shopId, memberToken).compose(new SchedulerTransformer<PresentStatus>());

    }

    public static Flowable<PromoteSalePage> getPromoteSalePageList(int shopId,
                                                             int categoryId,
                                                             int startIndex,
                                                             int maxCount,
                                                             int orderby) {
        // Paging arguments pass through untouched; startIndex and maxCount are not checked here.
        return instance.cdnService.getPromoteSalePageList(shopId, categoryId, startIndex, maxCount, orderby).compose(new SchedulerTransformer<PromoteSalePage>());

    }

    public static Flowable<PromotionDetail> getPromotionDetailList(int shopId
        ,Integer mStartIndex
        ,Integer mMaxCount) {

        // The boxed Integers may be null and are forwarded as they are.
        return instance.webApiService.getPromotionDetailList(shopId
            , mStartIndex
            , mMaxCount)
            .compose(new SchedulerTransformer<PromotionDetail>());

    }

    public static Flowable<RecommendSalePageListReturnCode> getRecommendSalePageList(
        RecommendSalePageListValue value) {
        // LinkedHashMap keeps insertion order, so the indexed cidList entries come first, followed
        // by maxCount, orderBy and startIndex.
        HashMap<String, String> map = new LinkedHashMap<>();
        // Flattens the list into indexed keys. For example, cidList [12, 34] yields
        // "cidList[0]"="12" and "cidList[1]"="34". An empty list adds no keys, and a null list or
        // a null element throws NullPointerException.
        for (int i = 0; i < value.cidList.size(); i++) {
            map.put("cidList[" + i + "]", value.cidList.get(i).toString());
        }
        map.put("maxCount", String.valueOf(value.maxCount));
        // The sort key is lowercased before sending, so "Sales" goes out as "sales". A null
        // orderby throws NullPointerException.
        map.put("orderBy", String.valueOf(value.orderby.toLowerCase()));
        map.put("startIndex", String.valueOf(value.startIndex));
        // shopId is sent as its own argument and is not part of the map.
        int shopId = value.shopId;
        return instance.cdnService.getRecommendSalePageList(shopId, map).compose(new SchedulerTransformer<RecommendSalePageListReturnCode>());
    }

    public static Flowable<SalePageV2Info> getSalePageV2Info(int shopId,
                                                             String salePageId,
                                                             int isShopAnalyticsWriteFlag,
                                                             String guid) {
        // The fifth service argument is fixed to true, so callers cannot change it.
        return instance.cdnService.getSalePageV2Info(shopId, salePageId, isShopAnalyticsWriteFlag, guid, true).compose(new SchedulerTransformer<SalePageV2Info>());

    }

    public static Flowable<LoginReturnCode> loginFacebookMember(@Query("token") String token, @Query("shopId") int shopId
            , @Query("source") String source
            , @Query("device") String device
            , @Query("appVer") String appVer) {
        return instance.loginApiService.loginFacebookMember(token, shopId, source, device, appVer).compose(new SchedulerTransformer<LoginReturnCode>());

    }

    public static Flowable<LoginReturnCode> loginTorlaNixMember(@Query("countryCode") String countryCode,
                                                              @Query("countryProfileId") int countryProfileId,
                                                              @Query("cellPhone") String cellPhone,
                                                              @Query("password") String password,
                                                              @Query("shopId") int shopId,
                                                              @Query("source") String source,
                                                              @Query("device") String device,
                                                              @Query("appVer") String appVer) {
        // The service takes shopId before password, unlike this method's own parameter order. Keep
        // the call's order matched to the service declaration when editing either one.
        return instance.loginApiService.loginTorlaNixMember(countryCode, countryProfileId, cellPhone, shopId, password, source, device, appVer)
                .compose(new SchedulerTransformer<LoginReturnCode>());

    }

    public static Flowable<ArrayList<SellingQty>> getSellingQtyList(ArrayList<Integer> list) {
        // Strips the brackets and whitespace from ArrayList.toString to get a comma-joined list.
        // For example, [101, 202, 303] prints as "[101, 202, 303]" and becomes "101,202,303".
        SkuPostRawData data = new SkuPostRawData(list.toString().replaceAll("[\\s\\[\\]]", ""));
        return instance.webApiService.getSellingQtyListNew(data).compose(new SchedulerTransformer<ArrayList<SellingQty>>());
    }


    public static Flowable<PromotionDiscount> getShopPromotionDiscountList(int shopId
        , String page
        , String guid
        , int startIndex
        , int maxCount
        , String source
        , String device
        , @Nullable Integer shopAppPageId) {
        // shopAppPageId may be null and is handed to the service as is.
        return instance.cdnService.getShopPromotionDiscountList(
            shopId, page, guid, startIndex, maxCount, source, device, shopAppPageId).compose(new SchedulerTransformer<PromotionDiscount>());
    }

    public static Flowable<String> getShoppingCartItemCount(int shopId) {
        // The service expects shopId as a String, so the int is converted first.
        return instance.webApiService.getShoppingCartItemCount(String.valueOf(shopId)).compose(new SchedulerTransformer<String>());

    }

    public static Flowable<String> getShoppingCartRemoveItem(int shopId,
                                                             int itemId,
                                                             int skuId,
                                                             int add,
                                                             String token,
                                                             int s) {
        // All six values are forwarded in declaration order, without checks.
        return instance.webApiService.getShoppingCartRemoveItem(shopId, itemId, skuId, add, token, s).compose(new SchedulerTransformer<String>());

    }

    public static Flowable<LoginThirdPartyReturnCode> getThirdpartyMemberRegisterStatusWithToken(
            int shopId,
            String authSessionToken,
            String source,
            String device,
            String appVer) {
        return instance.loginApiService.getThirdpartyMemberRegisterStatusWithToken(shopId, authSessionToken, source, device, appVer).compose(new SchedulerTransformer<LoginThirdPartyReturnCode>());
    }

    public static Flowable<String> getTraceSalePageInsertItem(int shopId,
                                                              int salePageId) {
        // Both ids are converted to Strings because the service declares String parameters.
        return instance.webApiService.getTraceSalePageInsertItem(String.valueOf(shopId), String.valueOf(salePageId)).compose(new SchedulerTransformer<String>());

    }

    public static Flowable<VIPMemberDisplaySettings> getVipMemberDisplaySettings(int ShopId) {
        return instance.cdnService.getVIPMemberDisplaySettings(ShopId).compose(new SchedulerTransformer<VIPMemberDisplaySettings>());
    }

    public static Flowable<VipMemberItemData> getVipMemberItem(int shopId,
                                                               long categoryId,
                                                               int sort,
                                                               String guid) {
        // The last service argument is fixed to true, as in getSalePageV2Info.
        return instance.webApiService.getVIPMemberItem(shopId, categoryId, sort, guid, true).compose(new SchedulerTransformer<VipMemberItemData>());

    }

    public static Flowable<VipMemberDataRoot> getVipInfo(int shopId, boolean canReload) {
        // canReload passes straight through to the web API.
        return instance.webApiService.getVipInfo(shopId, canReload).compose(new SchedulerTransformer<VipMemberDataRoot>());

    }

    public static Flowable<VipMemberDisplayLink> getVipMemberCustomLinkSettings(int ShopId) {
        return instance.cdnService.getVipMemberCustomLinkSettings(ShopId).compose(new SchedulerTransformer<VipMemberDisplayLink>());
    }

    public static Flowable<RefereeInsert> insertAppReferee(String code,
                                                           int processtype,
                                                           int version,
                                                           Integer storeId,
                                                           boolean isParseUrl) {
        return instance.webApiService.insertAppReferee(code, processtype, version, storeId, isParseUrl).compose(new SchedulerTransformer<RefereeInsert>());
    }

    public static Flowable<LoginReturnCode> loginThirdpartyMember(String authSessionToken,
                                                                  int shopId,
                                                                  String source,
                                                                  String device,
                                                                  String appVer) {
        return instance.loginApiService.loginThirdpartyMember(authSessionToken, shopId, source, device, appVer).compose(new SchedulerTransformer<LoginReturnCode>());
    }

    /** executeCall for a caller that reads the answer, or its own fallback, as it needs. */
    public static Flowable<Object> graphQlQuery(com.apollographql.apollo.api.Query<? extends Operation.Data, ?,
        ? extends Operation.Variables> query) {
        // Upcasts each Response to Object, so subscribers must cast it back. Items, errors and
        // completion are otherwise those of executeCall, including the empty case when no client
        // is set.
        return executeCall(query).map(response -> (Object) response);
    }

    // Runs the GraphQL operation on the io scheduler and delivers results on the main thread;
    // emits nothing when no client has been set up.
    public static <T> Flowable<Response<T>> executeCall(com.apollographql.apollo.api.Query<? extends Operation.Data, T,
        ? extends Operation.Variables> mutation) {
        // The field is read once into a local, so the null check and the query use the same client
        // even if the field is reassigned meanwhile.
        ApolloClient callFactory = instance.callFactory;
        if (callFactory != null) {
            // Only builds the call. Rx2Apollo sends the request when the returned Flowable is
            // subscribed.
            ApolloQueryCall<T> apolloCall = callFactory.query(mutation);
            // Throws NullPointerException with the message "call == null" if the client returned
            // no call object.
            Utils.checkNotNull(apolloCall, "call == null");
            // BUFFER queues responses when the subscriber is slower than the source, instead of
            // dropping them or signalling an error.
            return Rx2Apollo.from(apolloCall)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .toFlowable(BackpressureStrategy.BUFFER);
        } else {
            // Completes at once with no items, so onNext never runs. Callers waiting for a
            // response must also handle completion without one.
            return Flowable.empty();
        }
    }

	/**
	 * Same pipeline as executeCall, run against the backup client. It is independent of the
	 * primary client, and nothing here calls it automatically.
	 */
	public static <T> Flowable<Response<T>> executeBackupCall(com.apollographql.apollo.api.Query<? extends Operation.Data, T,
            ? extends Operation.Variables> mutation) {
        // Read once into a local for the same reason as in executeCall.
        ApolloClient backupCallFactory = instance.backupCallFactory;
        if (backupCallFactory != null) {
            ApolloQueryCall<T> apolloCall = backupCallFactory.query(mutation);
            Utils.checkNotNull(apolloCall, "call == null");
            return Rx2Apollo.from(apolloCall)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .toFlowable(BackpressureStrategy.BUFFER);
        } else {
            // A missing backup client also gives a Flowable that completes without emitting.
            return Flowable.empty();
        }
    }
}
