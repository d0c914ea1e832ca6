/*
 * Draws a scanner overlay on top of its children. The whole view is dimmed, and a rounded hole
 * with the size and centre of the camera_active_area child is cleared. White corner brackets are
 * then stroked around that hole. The inflated layout supplies the active area and the close
 * button, whose click is forwarded through setCloseBtnClickListener.
 */
package com.torlanix.scan

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.theme.DisplayUnits
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt
import com.torlanix.R
import viewbinder.bindView

class ScannerOverlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private val cameraActiveAreaLazy: Lazy<View> = bindView(R.id.camera_active_area, this)
    private val cameraActiveArea: View by cameraActiveAreaLazy
    private val closeBtnLazy: Lazy<View> = bindView(R.id.barcode_scanner_close_icon, this)
    private val closeBtn: View by closeBtnLazy
    /**
     * 127.5 rounds to 128, so the overlay is black at roughly half opacity.
     */
    private val overlayColor = ColorUtils.setAlphaComponent(Color.BLACK, 127.5.roundToInt())
    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 16f
        color = context.getColor(R.color.white)
    }
    /**
     * CLEAR mode erases whatever lies under the shape, which is how the scanning area becomes
     * see-through after the dim fill.
     */
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.TRANSPARENT
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val frameRect = RectF()
    /**
     * The corner arcs are drawn in boxes cornerRadius wide, so each arc has a radius of
     * cornerRadius / 2. That is why the straight bracket lines start cornerRadius / 2 away from
     * each corner.
     */
    private val cornerRadius = DisplayUnits.dpToPx(6f, context.resources.displayMetrics)
    private val cornerLength = DisplayUnits.dpToPx(20f, context.resources.displayMetrics)

    init {
        inflate(context, R.layout.barcode_scanner_overlay_layout, this)
        // ViewGroups skip onDraw by default; without this call the dim layer and the brackets
        // would never be drawn.
        setWillNotDraw(false) 
    }

    override fun onDraw(canvas: Canvas) {
        // The frame is centred in this view using only the active area's size. For example, a 1080
        // px wide view with a 600 px wide area gives left 240 and right 840.
        frameRect.set(
            (width - cameraActiveArea.width) / 2f,
            (height - cameraActiveArea.height) / 2f,
            (width - cameraActiveArea.width) / 2f + cameraActiveArea.width,
            (height - cameraActiveArea.height) / 2f + cameraActiveArea.height
        )
        // Dim the whole view, then cut out the scanning area
        canvas.drawColor(overlayColor)
        canvas.drawRoundRect(frameRect, cornerRadius, cornerRadius, clearPaint)
        val left = (width - cameraActiveArea.width) / 2f
        val top = (height - cameraActiveArea.height) / 2f
        val right = (width - cameraActiveArea.width) / 2f + cameraActiveArea.width
        val bottom = (height - cameraActiveArea.height) / 2f + cameraActiveArea.height
        // Rounded corner brackets around the scanning area
        val path = Path().apply {
            // Each corner is a quarter arc started as a new contour, plus two lines of
            // cornerLength running along the edges away from the corner. The moveTo calls between
            // pieces keep strokes from joining across corners.
            moveTo(left, top + cornerRadius)
            arcTo(RectF(left, top, left + cornerRadius, top + cornerRadius), 180f, 90f, true)
            moveTo(left + cornerRadius / 2, top)
            lineTo(left + cornerRadius / 2 + cornerLength, top)
            moveTo(left, top + cornerRadius / 2)
            lineTo(left, top + cornerRadius / 2 + cornerLength)
            moveTo(right - cornerRadius, top)
            arcTo(RectF(right - cornerRadius, top, right, top + cornerRadius), 270f, 90f, true)
            moveTo(right - cornerRadius / 2, top)
            lineTo(right - cornerRadius / 2 - cornerLength, top)
            moveTo(right, top + cornerRadius / 2)
            lineTo(right, top + cornerRadius / 2 + cornerLength)
            moveTo(left, bottom - cornerRadius)
            arcTo(RectF(left, bottom - cornerRadius, left + cornerRadius, bottom), 90f, 90f, true)
            moveTo(left + cornerRadius / 2, bottom)
            lineTo(left + cornerRadius / 2 + cornerLength, bottom)
            moveTo(left, bottom - cornerRadius / 2)
            lineTo(left, bottom - cornerRadius / 2 - cornerLength)
            moveTo(right, bottom - cornerRadius)
            arcTo(RectF(right - cornerRadius, bottom - cornerRadius, right, bottom), 0f, 90f, true)
            moveTo(right - cornerRadius / 2, bottom)
            lineTo(right - cornerRadius / 2 - cornerLength, bottom)
            moveTo(right, bottom - cornerRadius / 2)
            lineTo(right, bottom - cornerRadius / 2 - cornerLength)
        }

        canvas.drawPath(path, strokePaint)
        super.onDraw(canvas)
    }

    fun setCloseBtnClickListener(onClick: () -> Unit) {
        closeBtn.setOnClickListener { onClick() }
    }
}
