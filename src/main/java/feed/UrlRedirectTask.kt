package feed

import android.content.Context
import com.torlanix.event.FanPageRedirectEvent
import de.greenrobot.event.EventBus
import java.net.HttpURLConnection
import java.net.URL

/** Follows a link's redirects to the address it ends at; the link itself when that fails. */
class UrlRedirectResolver(private val context: Context) {
    fun resolve(link: String): String = runCatching {
        val connection = URL(link).openConnection() as HttpURLConnection
        try {
            connection.instanceFollowRedirects = true
            connection.requestMethod = "HEAD"
            connection.responseCode
            connection.url.toString()
        } finally {
            connection.disconnect()
        }
    }.getOrDefault(link)
}

/** Resolves [link] off the main thread and posts where it leads (FanPageRedirectEvent). */
class UrlRedirectTask(private val resolver: UrlRedirectResolver, private val link: String?) : Runnable {
    override fun run() {
        EventBus.getDefault().post(FanPageRedirectEvent(resolver.resolve(link ?: "")))
    }
}
