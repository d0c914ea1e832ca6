package declarationtext

import android.content.Context
import android.text.SpannableStringBuilder
import androidx.core.text.HtmlCompat

/** A pay type's declaration as the shop writes it (HTML), with its links as tappable spans. */
object DeclarationTextHelper {
    @JvmStatic
    fun createDeclarationText(context: Context, declaration: String): SpannableStringBuilder =
        SpannableStringBuilder(HtmlCompat.fromHtml(declaration, HtmlCompat.FROM_HTML_MODE_LEGACY))
}
