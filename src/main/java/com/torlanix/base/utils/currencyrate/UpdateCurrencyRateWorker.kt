/*
 * Runs as a WorkManager coroutine job that refreshes currency rates on the IO dispatcher, asks
 * WorkManager to retry on any error, and gives up after three attempts.
 */
package com.torlanix.base.utils.currencyrate

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import i4.CurrencyRateService
import k4.RateSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateCurrencyRateWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    private val rateService = CurrencyRateService(context)

    override suspend fun doWork(): ListenableWorker.Result = withContext(Dispatchers.IO) {
        // runAttemptCount starts at 0, so attempts 0, 1 and 2 call updateRates and the fourth run
        // reports failure without trying.
        if (runAttemptCount > 2) {
            ListenableWorker.Result.failure()
        } else try {
            rateService.updateRates(RateSource.Type.Unknown)
            ListenableWorker.Result.success()
        } catch (throwable: Throwable) {
            ListenableWorker.Result.retry()
        }
    }
}
