/*
 * Runs as a WorkManager coroutine job that uploads stored logs. It reads one stored log header and
 * that header's items from the Room database, then sends them in one request together with the
 * header's device fields. After the call it flushes the tracker and deletes the sent rows.
 */
package com.torlanix.base.agatha

import agatharequest.AgathaDeviceInfo
import agatharequest.AgathaLogRequest
import agathaservice.AgathaServiceHolder
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.torlanix.base.agatha.room.AgathaDataBase

class AgathaLogWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val logDao = AgathaDataBase.instanceHolder.getDatabase(applicationContext).getLogDao()
        // An empty table ends the job as a success without making any network call.
        if(logDao.getCount() == 0L) {
            return Result.success()
        }

        val agatha = logDao.getLog()
        val event = logDao.getLogItems(agatha.guid)

        val agathaRequest = AgathaLogRequest(
            event,
            AgathaDeviceInfo(
                agatha.deviceId,
                agatha.appVersion,
                agatha.osVersion,
                agatha.model,
                agatha.brand,
                agatha.manufacturer,
                agatha.sdkVersion,
                agatha.locale,
                agatha.timeZone,
                agatha.network,
            )
        )

        val response = AgathaServiceHolder.agathaService.log(agathaRequest)
        AgathaTracker.getInstance(applicationContext).flush()
        // Passes the number of items that went into the request, along with the header's guid.
        logDao.deleteLogs(event.size, agatha.guid)

        // Only the HTTP status picks the result, and WorkManager does not retry work that returns
        // failure.
        return if(response.isSuccessful) Result.success() else Result.failure()
    }
}
