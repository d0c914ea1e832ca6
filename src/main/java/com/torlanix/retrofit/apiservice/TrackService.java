package com.torlanix.retrofit.apiservice;

import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/** The tracking host's API; with tracking off the app uses a no-op implementation. */
public interface TrackService {

    /** Sends one analytics hit, its fields as query parameters. */
    @GET("v2/collect")
    Flowable<String> collectV2(@QueryMap Map<String, String> params);
}
