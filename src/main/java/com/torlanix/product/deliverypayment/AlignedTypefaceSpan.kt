package com.torlanix.product.deliverypayment

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.style.ReplacementSpan

/** Draws [text] in [typeface], centred in a line [lineHeight] pixels tall, so an icon glyph sits level with the text. */
class AlignedTypefaceSpan(private val text: String, private val typeface: Typeface, private val lineHeight: Int) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        Paint(paint).also { it.typeface = typeface }.measureText(this.text).toInt()

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val iconPaint = Paint(paint).also { it.typeface = typeface }
        val metrics = iconPaint.fontMetrics
        val baseline = top + (lineHeight - (metrics.descent - metrics.ascent)) / 2 - metrics.ascent
        canvas.drawText(this.text, x, baseline, iconPaint)
    }
}
