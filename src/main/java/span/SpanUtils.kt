package span

import android.text.SpannableStringBuilder
import android.text.Spanned

object SpanUtils {
    /** Appends text to the builder with each span over just that text. */
    @JvmStatic
    fun appendWithSpans(builder: SpannableStringBuilder, text: CharSequence, vararg spans: Any): SpannableStringBuilder {
        val start = builder.length
        builder.append(text)
        spans.forEach { builder.setSpan(it, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return builder
    }
}
