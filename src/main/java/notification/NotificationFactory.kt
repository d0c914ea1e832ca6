package notification

import android.content.Context
import androidx.core.app.NotificationCompat
import com.torlanix.R

/** The app's notifications, on its own channel, with the shop's logo. */
object NotificationFactory {
    fun create(context: Context): NotificationCompat.Builder =
        NotificationCompat.Builder(context, "torlanix-notification")
            .setSmallIcon(R.drawable.logo_nav)
            .setAutoCancel(true)
}
