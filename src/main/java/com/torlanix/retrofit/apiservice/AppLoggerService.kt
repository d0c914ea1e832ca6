/*
 * Declares a single Retrofit suspend call that posts a log request body as JSON to the logs
 * endpoint.
 */
package com.torlanix.retrofit.apiservice

import agatharequest.AgathaLogRequest as LogRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface AppLoggerService {
    @Headers("Content-Type:application/json")
    @POST("/agatha/v1/logs")
    suspend fun log(@Body requestBody: LogRequestBody): Response<Any?>
}
