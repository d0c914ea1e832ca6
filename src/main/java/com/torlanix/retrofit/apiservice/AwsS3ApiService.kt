/*
 * Declares two Retrofit calls whose target URL is passed in whole on each call.
 */
package com.torlanix.retrofit.apiservice

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Url

interface AwsS3ApiService {

    /**
     * Each map key becomes the name of one multipart part, sent with its RequestBody.
     */
    @Multipart
    @POST
    suspend fun uploadPhotoToS3(@Url url: String, @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>): Response<ResponseBody>

    @GET
    suspend fun getStoreDetailIntroductionMulHtml(@Url url: String): Response<String>

}
