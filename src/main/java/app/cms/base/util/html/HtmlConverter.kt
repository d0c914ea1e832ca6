package app.cms.base.util.html

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Turns a CMS article's HTML into styled text, with its links as spans.
 */
class HtmlConverter {
    fun fromHtml(html: String?): Spanned = HtmlCompat.fromHtml(html.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
}
