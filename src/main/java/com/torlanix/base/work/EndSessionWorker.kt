/*
 * A background job that calls the session logout endpoint. An HTTP error response makes
 * WorkManager retry the job. Any other exception counts as success, the same as a normal return,
 * so the job isn't retried.
 */
package com.torlanix.base.work

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import api.SessionApi
import retrofit2.HttpException

@StabilityInferred(parameters = 1)
class EndSessionWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        try {
            SessionApi.service().logout("text/html")
        } catch (e: HttpException) {
            return Result.retry()
        } catch (e: Exception) {
            return Result.success()
        }
        return Result.success()
    }
}
