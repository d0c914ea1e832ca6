package com.torlanix.base.api

import apiutil.ResponseBodyReader
import com.torlanix.retrofit.apiservice.AwsS3ApiService
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.PartMap
import retrofit2.http.Url

class AwsS3ApiClient {
    companion object {
        val instance: AwsS3ApiClient = AwsS3ApiClient()

        /**
         * Must be assigned before any call here, or access throws
         * UninitializedPropertyAccessException.
         */
        internal lateinit var awsS3ApiService: AwsS3ApiService
    }

    /**
     * Get Store Detail or Introduction content
     * @return String HTML content, <html></html>
     */
    suspend fun getStoreDetailIntroductionMulHtml(storeId: String): String {
        val response = awsS3ApiService.getStoreDetailIntroductionMulHtml(storeId)
        // The response is passed through ResponseBodyReader, which turns it into the HTML string the
        // caller gets.
        return ResponseBodyReader.getResponseBody(response)
    }

    /**
     * upload image to S3.
     */
    suspend fun uploadPhoto(
        @Url url: String,
        @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>
    ): Response<ResponseBody> {
        // The url is a full address passed per call, so the upload target can differ from the
        // service's base URL.
        return awsS3ApiService.uploadPhotoToS3(url, map)
    }
}
