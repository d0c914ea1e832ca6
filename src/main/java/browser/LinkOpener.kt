package browser

import android.content.Context
import android.content.Intent
import android.net.Uri

object LinkOpener {
    /** Hands [url] to the app (or another) that takes it. */
    @JvmStatic
    fun open(context: Context?, url: String) {
        context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
