package span

import android.text.SpannableStringBuilder
import android.text.Spanned

/** Appends [text] carrying the span [what]. */
fun SpannableStringBuilder.appendSpan(text: CharSequence, what: Any): SpannableStringBuilder =
    append(text, what, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

/** Puts [parts], spans kept, in place of this format string's `%s` / `%1$s` placeholders, in order. */
fun String.replaceHighlight(vararg parts: CharSequence): CharSequence {
    val out = SpannableStringBuilder()
    var last = 0
    Regex("%(?:(\\d+)\\$)?s").findAll(this).forEachIndexed { n, match ->
        out.append(substring(last, match.range.first))
        out.append(parts[match.groupValues[1].toIntOrNull()?.minus(1) ?: n])
        last = match.range.last + 1
    }
    return out.append(substring(last))
}
