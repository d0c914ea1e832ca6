package util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.util.DisplayMetrics
import x4.DimensionUtils

/** One piece of a text: on a line of its own (indented under the first piece) or after the one before. */
data class TextSpanItem(
    val text: String,
    val isNewLine: Boolean,
)

/** Joins the pieces into one text in [defaultColor]; the pieces on a new line are indented by 8dp. */
fun List<TextSpanItem>.toTextSpan(defaultColor: Int, displayMetrics: DisplayMetrics): CharSequence {
    val out = SpannableStringBuilder()
    val indent = DimensionUtils.dpToPx(8f, displayMetrics)
    forEach { item ->
        if (item.isNewLine && out.isNotEmpty()) out.append('\n')
        val start = out.length
        out.append(item.text)
        if (item.isNewLine) {
            out.setSpan(LeadingMarginSpan.Standard(indent), start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    out.setSpan(ForegroundColorSpan(defaultColor), 0, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return out
}
