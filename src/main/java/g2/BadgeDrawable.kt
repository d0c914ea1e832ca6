/*
 * A Drawable that stretches its bitmap over its bounds and can draw a corner dot. The caller sets
 * the bitmap and every paint; any left null is skipped.
 */
package g2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * An icon bitmap with a dot in its top right corner, drawn while [showBadge] is set.
 */
class BadgeDrawable : Drawable() {
    var showBadge = false
        set(value) {
            field = value
            // Redraws straight away, so a badge toggle shows without the host invalidating.
            invalidateSelf()
        }
    var bitmap: Bitmap? = null
    var badgePaint: Paint? = null
    var bitmapPaint: Paint? = null
    var badgeRect: Rect? = null
    var badgeBorderPaint: Paint? = null

    /**
     * -1 reports no intrinsic size until a bitmap is set.
     */
    override fun getIntrinsicWidth(): Int = bitmap?.width ?: -1

    override fun getIntrinsicHeight(): Int = bitmap?.height ?: -1

    override fun draw(canvas: Canvas) {
        val b = bounds
        bitmap?.let { canvas.drawBitmap(it, null, b, bitmapPaint) }
        if (showBadge) {
            // The radius is an eighth of the width. With bounds 0..64, r is 8 and the centre is
            // (56, 8), so the dot touches the top and right edges.
            val r = b.width() / 8f
            val cx = b.right - r
            val cy = b.top + r
            // badgeRect only records the dot's area for callers; drawing never reads it.
            badgeRect?.set((cx - r).toInt(), (cy - r).toInt(), (cx + r).toInt(), (cy + r).toInt())
            badgePaint?.let { canvas.drawCircle(cx, cy, r, it) }
            // The border is drawn after the fill, so it lies on top.
            badgeBorderPaint?.let { canvas.drawCircle(cx, cy, r, it) }
        }
    }

    override fun setAlpha(alpha: Int) {
        // Alpha and the colour filter reach only the bitmap, not the badge paints.
        bitmapPaint?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        bitmapPaint?.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
