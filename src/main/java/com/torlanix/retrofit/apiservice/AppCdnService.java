/*
 * Declares the Retrofit calls for JSON files on the app CDN. The fixed-name lists take no
 * arguments, while the censor and non-Google Play files are addressed through path segments.
 */
package com.torlanix.retrofit.apiservice;

import com.torlanix.data.model.censor.CensorInfo;
import com.torlanix.data.model.censor.NonGooglePlay;
import com.torlanix.data.model.currencyrate.CurrencyExchangeRate;
import com.torlanix.data.model.externalbrowser.ExternalBrowser;
import com.torlanix.data.model.redirectwhitelist.WhitelistInfo;

import java.util.List;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** The app's static files on the app CDN: external browser and redirect lists, censor settings. */
public interface AppCdnService {

    @GET("/app/getExternalBrowserList.json")
    Flowable<ExternalBrowser> getExternalBrowserList();

    /**
     * Each argument fills one path segment and is URL-encoded by Retrofit. A null value makes
     * Retrofit throw instead of sending the request.
     */
    @GET("/app/{region}/{shop}/getCensorInfo/{fileName}")
    Flowable<CensorInfo> getCensorInfo(@Path("region") String region, @Path("shop") String shop, @Path("fileName") String fileName);

    @GET("/app/getRedirectWhitelist.json")
    Flowable<List<WhitelistInfo>> getRedirectWhitelist();

    @GET("/app/getCurrencyExchangeRate.json")
    Flowable<List<CurrencyExchangeRate>> getCurrencyExchangeRate();

    /**
     * The shop id goes into the path as decimal text, so region "x" and shopId 7 give
     * /app/x/7/getNonGooglePlayInfo.json.
     */
    @GET("/app/{region}/{shopId}/getNonGooglePlayInfo.json")
    Flowable<NonGooglePlay> getNonGooglePlayInfo(@Path("region") String region, @Path("shopId") int shopId);
}
