/*
 * Checks the url's host against the allow list, then queues a DownloadManager request. The request
 * carries the page's user agent and cookies, saves to the public Downloads folder under a guessed
 * file name, and notifies on completion. Both success and any thrown exception are reported
 * through the two callbacks.
 */
package download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.URLUtil

/**
 * Hands a web page's file download to the system's download manager when the file's host is one
 * of [downloadWhiteList] (or under one).
 */
class DownloadListenerImpl(
    private val context: Context,
    private val downloadWhiteList: List<String>,
    private val onStartDownload: () -> Unit,
    private val onDownloadError: (Throwable) -> Unit,
) : DownloadListener {

    override fun onDownloadStart(url: String, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        // A url with no host is dropped silently, and neither callback runs.
        val host = Uri.parse(url).host ?: return
        // Empty entries are skipped, and a match is the exact host or a subdomain: host
        // cdn.example.com matches entry example.com, but badexample.com does not.
        if (downloadWhiteList.none { it.isNotEmpty() && (host == it || host.endsWith(".$it")) }) return
        try {
            val request = DownloadManager.Request(Uri.parse(url))
                .setMimeType(mimetype)
                .addRequestHeader("User-Agent", userAgent)
                .addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimetype))
            (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
            onStartDownload()
        } catch (e: Exception) {
            onDownloadError(e)
        }
    }
}
