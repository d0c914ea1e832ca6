/*
 * A background job that posts one reminder notification. It first makes sure two notification
 * channels exist. It then builds an intent that opens an https link on the configured domain and
 * carries the main-activity arguments, wraps that intent in a pending intent, and posts the
 * notification under a fixed ID. Any exception along the way ends the work as failed, without a
 * retry.
 */
package com.torlanix.base.work

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.torlanix.base.router.args.MainActivityArgs
import notification.NotificationFactory
import com.torlanix.R
import xl.ArgsRouteBuilder

@StabilityInferred(parameters = 1)
class HibernationRemindWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        try {
            // 1) 確保通知通道存在
            val channel = NotificationChannel(
                "torlanix-notification",
                applicationContext.getString(R.string.channel_name),
                NotificationManager.IMPORTANCE_DEFAULT,
            )
            val emarsysChannel = NotificationChannel(
                "emarsys-notification",
                applicationContext.getString(R.string.emarsys_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT,
            )
            val notificationManager =
                applicationContext.getSystemService(NotificationManager::class.java)
            // Creating a channel whose ID already exists doesn't add a second channel, so these
            // calls can run on every execution.
            notificationManager.createNotificationChannel(channel)
            notificationManager.createNotificationChannel(emarsysChannel)

            // 2) 建立通知點擊 intent
            val mainArgs = MainActivityArgs(ArgsRouteBuilder.mainActivityDefaultArg())
            val intent = Intent(Intent.ACTION_VIEW).apply {
                val deepLinkUrl = Uri.Builder()
                    .scheme("https")
                    .authority(applicationContext.getString(R.string.dynamic_link_domain))
                    .build()
                data = deepLinkUrl
                // Together these flags start the opened activity in a fresh task and clear any
                // task that already exists for it.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                putExtras(mainArgs.toBundle())
            }
            // Request code 0 with FLAG_UPDATE_CURRENT means every run reuses the same pending
            // intent and replaces its extras. FLAG_IMMUTABLE keeps the intent from being changed
            // by whoever fires it.
            val pendingIntent: PendingIntent = PendingIntent.getActivity(
                applicationContext,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )

            // 3) 建立與發出通知
            val builder = NotificationFactory.create(
                applicationContext,
            )
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentTitle(
                    applicationContext.getString(R.string.hibernation_reminder_title) + "😍",
                )
                .setContentText(applicationContext.getString(R.string.hibernation_reminder_message))
                .setContentIntent(pendingIntent)

            with(NotificationManagerCompat.from(applicationContext)) {
                // Because the ID is always the same, a new reminder replaces an earlier one
                // instead of adding a second notification.
                notify(NOTIFICATION_ID, builder.build())
            }
            return Result.success()
        } catch (e: Exception) {
            return Result.failure()
        }
    }

    companion object {
        const val NOTIFICATION_ID = 281
    }
}
