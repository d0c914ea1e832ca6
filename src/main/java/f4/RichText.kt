package f4

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.TypedValue

/** A line of a rich text: its text, its own colour (or the text's) and whether it has a bullet. */
class RichTextItem(val text: CharSequence, val color: Int? = null, val bullet: Boolean = true)

/** A line of a bullet list. */
class BulletItem(val text: CharSequence?)

/** Lines, one after another, each in its colour and with a bullet where it has one. */
object RichTextBuilder {

    @JvmStatic
    fun build(items: List<RichTextItem>, textColor: Int, metrics: DisplayMetrics): CharSequence {
        val gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, metrics).toInt()
        val out = SpannableStringBuilder()
        items.forEachIndexed { index, item ->
            val start = out.length
            out.append(item.text)
            if (index < items.size - 1) out.append("\n")
            out.setSpan(ForegroundColorSpan(item.color ?: textColor), start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (item.bullet) out.setSpan(BulletSpan(gap, item.color ?: textColor), start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return out
    }
}

/** A bullet list, one line an item. */
object BulletListFormatter {

    @JvmStatic
    fun format(items: List<BulletItem>, textColor: Int, metrics: DisplayMetrics): CharSequence =
        RichTextBuilder.build(items.map { RichTextItem(it.text ?: "") }, textColor, metrics)
}
