package app.share.url

import android.app.Activity
import android.content.Intent

/**
 * Builds the text and link that the share sheet offers.
 */
class ShareContentBuilder {
    @JvmField var title: String? = null
    @JvmField var url: String? = null

    fun build(): ShareContent = ShareContent(title.orEmpty(), url.orEmpty())

    class ShareContent(val title: String, val url: String) {

        /** Opens the system share sheet with the title and the link. */
        fun share(activity: Activity?) {
            val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, if (title.isEmpty()) url else "$title\n$url")
            activity?.startActivity(Intent.createChooser(intent, title))
        }
    }
}
