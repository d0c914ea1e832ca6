package app.share.url

import android.app.Activity
import android.content.Intent

/**
 * What a share sheet hands on: a title and a link, sent as plain text to the app the user picks.
 */
class ShareContent2 private constructor(val title: String?, val url: String?) {

    /** Opens the system share sheet; does nothing without an activity. */
    fun show(activity: Activity?) {
        activity ?: return
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, listOfNotNull(title, url).joinToString("\n"))
        }
        activity.startActivity(Intent.createChooser(intent, title))
    }

    class Builder {
        private var title: String? = null
        private var url: String? = null

        fun setTitle(title: String?) = apply { this.title = title }

        fun setUrl(url: String?) = apply { this.url = url }

        fun build() = ShareContent2(title, url)
    }
}
