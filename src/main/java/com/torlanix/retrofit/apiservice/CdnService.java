/*
 * Declares read-only Retrofit GET calls that return RxJava Flowables of the parsed answers. Every
 * path starts with a slash, so Retrofit resolves it from the host root of the base URL and drops
 * any path the base URL carries. Every call except getShopAvailableLanguages names the shop with a
 * shopId query or path value. Four calls page their results with startIndex and maxCount.
 */
package com.torlanix.retrofit.apiservice;

import androidx.annotation.Nullable;

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings;
import com.torlanix.data.model.brivanor.VipMemberDisplayLink;
import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;
import com.torlanix.data.model.layout.LayoutTemplateCodeAndData;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.language.AvailableLanguage;
import com.torlanix.data.model.layout.RecommendSalePageListReturnCode;
import com.torlanix.data.model.promotion.discount.PromotionDiscount;
import com.torlanix.data.model.promotion.v2.PromoteSalePage;
import com.torlanix.data.model.salepagev2info.SalePageV2Info;
import com.torlanix.data.model.shopapp.ShopStaticSettingByGroupNameKeyResponse;
import com.torlanix.data.model.shopapp.home.DiscountEventListReturnCode;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Flowable;
import api.PromotionTabResponse;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/** The shop's cached read-only web API (layouts, sale pages, promotions, member display settings). */
public interface CdnService {

    @GET("/webapi/LayoutTemplateData/GetLayoutTemplateData")
    Flowable<ArrayList<LayoutTemplateData>> getLayoutTemplateData(@Query("shopId") int shopId, @Query("fileName") String fileName);

    @GET("/webapi/LayoutTemplateData/GetShopAllHomeLayoutTemplate")
    Flowable<ArrayList<LayoutTemplateCodeAndData>> getShopAllHomeLayoutTemplate(@Query("shopId") int shopId);

    /**
     * The map's entries are added as extra query parameters next to shopId. Retrofit rejects a
     * null key or value with an IllegalArgumentException.
     */
    @GET("/webapi/InfoModule/GetInfoModuleOfficial")
    Flowable<ArrayList<InfoModuleItemOfficial>> getInfoModuleOfficial(@Query("shopId") int shopId, @QueryMap Map<String, String> infos);

    /**
     * All seven values go as query parameters. A null String among them is left out of the URL,
     * because Retrofit skips null query values.
     */
    @GET("/webapi/PromotionV2/GetDiscountEventList")
    Flowable<DiscountEventListReturnCode> getDiscountEventList(@Query("shopId") int shopId, @Query("param") String param,
                                                               @Query("orderBy") String orderBy, @Query("startIndex") int startIndex,
                                                               @Query("maxCount") int maxCount, @Query("eventType") String eventType,
                                                               @Query("source") String source);

    /**
     * Unlike getDiscountEventList, orderBy is an int here and is sent as its decimal text.
     */
    @GET("/webapi/PromotionV2/GetPromoteSalePageList")
    Flowable<PromoteSalePage> getPromoteSalePageList(@Query("shopId") int shopId, @Query("categoryId") int categoryId,
                                                     @Query("startIndex") int startIndex, @Query("maxCount") int maxCount,
                                                     @Query("orderBy") int orderBy);

    /**
     * Every filter beyond shopId comes from the map, so the caller decides which keys are sent.
     */
    @GET("/webapi/SalePage/GetRecommendSalePageList")
    Flowable<RecommendSalePageListReturnCode> getRecommendSalePageList(@Query("shopId") int shopId, @QueryMap Map<String, String> params);

    /**
     * For example, shopId 5, salePageId "123", supportVersion 1, guid "g" and false give
     * /webapi/SalePageV2/GetSalePageV2Info/5/123/1?guid=g&hasShow2LevelAllImageList=false. A null
     * guid drops that parameter, while a null salePageId makes Retrofit throw.
     */
    @GET("/webapi/SalePageV2/GetSalePageV2Info/{shopId}/{salePageId}/{supportVersion}")
    Flowable<SalePageV2Info> getSalePageV2Info(@Path("shopId") int shopId, @Path("salePageId") String salePageId,
                                               @Path("supportVersion") int supportVersion, @Query("guid") String guid,
                                               @Query("hasShow2LevelAllImageList") boolean hasShow2LevelAllImageList);

    /**
     * When shopAppPageId is null, Retrofit leaves it out, and the URL carries only the other seven
     * parameters.
     */
    @GET("/webapi/PromotionV2/GetShopPromotionDiscountList")
    Flowable<PromotionDiscount> getShopPromotionDiscountList(@Query("shopId") int shopId, @Query("page") String page,
                                                             @Query("guid") String guid, @Query("startIndex") int startIndex,
                                                             @Query("maxCount") int maxCount, @Query("source") String source,
                                                             @Query("device") String device,
                                                             @Nullable @Query("shopAppPageId") Integer shopAppPageId);

    @GET("/webapi/PromotionEngine/GetPromotionEngineDetail")
    Flowable<api.PromotionEngineDetailResponse> getPromotionEngineDetail(@Query("shopId") int shopId, @Query("promotionId") int promotionId);

    /**
     * Fetches a promotion's sale pages one page at a time, filtered by tagId and categoryId. A
     * null tagId is left out of the URL.
     */
    @GET("/webapi/PromotionEngine/GetSalePageList")
    Flowable<com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList> getPromotionEngineSalePageList(
            @Query("shopId") int shopId, @Query("promotionId") int promotionId, @Query("tagId") String tagId,
            @Query("categoryId") int categoryId, @Query("startIndex") int startIndex, @Query("maxCount") int maxCount);

    @GET("/webapi/PromotionV2/GetPromotionTabSettings")
    Flowable<PromotionTabResponse> getPromotionTab(@Query("shopId") int shopId);

    @GET("/webapi/VIPMember/GetVIPMemberDisplaySettings")
    Flowable<VIPMemberDisplaySettings> getVIPMemberDisplaySettings(@Query("shopId") int shopId);

    @GET("/webapi/VIPMember/GetVipMemberCustomLinkSettings")
    Flowable<VipMemberDisplayLink> getVipMemberCustomLinkSettings(@Query("shopId") int shopId);

    /**
     * Asks for a single setting, chosen by group name and key.
     */
    @GET("/webapi/ShopStaticSetting/GetGetShopStaticSettingByGroupNameKey")
    Flowable<ShopStaticSettingByGroupNameKeyResponse> getGetShopStaticSettingByGroupNameKey(@Query("shopId") int shopId,
                                                                                           @Query("groupName") String groupName,
                                                                                           @Query("key") String key);

    /**
     * Sends only the app version, with no shop id.
     */
    @GET("/webapi/ShopLanguage/GetShopAvailableLanguages")
    Flowable<AvailableLanguage> getShopAvailableLanguages(@Query("appVer") String appVer);
}
