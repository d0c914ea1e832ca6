package com.torlanix.base.facebook;

import com.torlanix.base.facebook.model.FBContainer;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The Facebook Graph API calls of the app (base URL https://graph.facebook.com/v3.3/).
 */
public interface FacebookApiService {

    /** The posts of the fan page with the given id. */
    @GET("{id}/posts")
    Flowable<FBContainer> getFBData(@Query("access_token") String accessToken, @Path("id") String id);
}
