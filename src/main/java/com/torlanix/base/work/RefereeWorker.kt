/*
 * A background job that records a referral binding through the web API. It reads the GUID, shop,
 * location, employee and click time from its input data. If the click is more than a day old it
 * fails with a reason. Otherwise it sends the insert and turns the response body into a success or
 * a failure. HTTP errors lead to a retry.
 */
package com.torlanix.base.work

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import api.WebApiProvider
import com.torlanix.data.model.referee.RefereeInsert
import endpoint.ApiEndpoint
import retrofit2.HttpException

@StabilityInferred(parameters = 1)
class RefereeWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        return try {
            val guid = inputData.getString("GUID_Key")
            val shopId = inputData.getInt("ShopId", 0)
            // A missing location or employee becomes null. The location is turned back into -1 for
            // the call, while employeeId is passed on as null.
            val appLocationId = inputData.getInt("LocationId", -1).takeIf { it != -1 }
            val employeeId = inputData.getInt("EmployeeId", -1).takeIf { it != -1 }
            val clickTime = inputData.getLong("RefereeClickTime", 0)
            // 24 * 60 * 60 * 1000 = 86,400,000 ms. A missing click time defaults to 0, which makes
            // the age huge, so the work fails.
            if (System.currentTimeMillis() - clickTime > 24 * 60 * 60 * 1000) {
                return Result.failure(Data.Builder().putString("reason", "over one day").build())
            }

            val response = WebApiProvider.webApiService
                .insertAppReferee(
                    guid,
                    shopId,
                    appLocationId ?: -1,
                    employeeId,
                    true,
                    ApiEndpoint.Type.BIND_REFEREE.value,
                )
            toWorkResult(response?.body())
        } catch (e: HttpException) {
            Result.retry()
        }
    }

    fun toWorkResult(insert: RefereeInsert?): Result {
        val work: Result? = insert?.run {
            toString()
            // Only the return code API0001 counts as success. Any other code is stored in the
            // failure data under "reason".
            if (returnCode == "API0001") {
                Result.success()
            } else {
                Result.failure(Data.Builder().putString("reason", returnCode).build())
            }
        }
        // A null body, or a null response, ends as a failure with the reason "no data".
        return work ?: Result.failure(Data.Builder().putString("reason", "no data").build())
    }
}
