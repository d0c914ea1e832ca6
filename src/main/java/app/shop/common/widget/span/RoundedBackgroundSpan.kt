package app.shop.common.widget.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws its text as a badge: on a rounded rectangle of [backgroundColor] (painted with [style]), in
 * [textColor], with [padding] inside on both sides and [margin] after it; sizes in pixels.
 */
class RoundedBackgroundSpan(
    private val style: Paint.Style,
    private val backgroundColor: Int,
    private val textColor: Int,
    private val radius: Int,
    private val padding: Int,
    private val margin: Int,
) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        Math.round(paint.measureText(text, start, end)) + 2 * padding + margin

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val width = paint.measureText(text, start, end) + 2 * padding
        val color = paint.color
        val paintStyle = paint.style
        paint.color = backgroundColor
        paint.style = style
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + width, bottom.toFloat()), radius.toFloat(), radius.toFloat(), paint)
        paint.color = textColor
        paint.style = Paint.Style.FILL
        canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
        paint.color = color
        paint.style = paintStyle
    }
}
