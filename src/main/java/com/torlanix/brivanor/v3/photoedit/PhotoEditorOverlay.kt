/*
 * Dims everything around a circular crop window drawn over a separate ImageView and cuts the
 * matching square out of that image. onDraw builds the dimming from cropRadius and viewHeight,
 * which start at 0 and are set from outside. Touches go to GestureListener and ScaleListener. On
 * release, onTouchEvent uses visualPoint and the border getters to check whether the scaled and
 * moved image still covers the window, and animates it back to its plain state if not.
 * createCropBitmap reads the same transform to map the window back to unscaled image pixels.
 */
package com.torlanix.brivanor.v3.photoedit

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import androidx.core.view.drawToBitmap
import photoeditor.GestureListener
import photoeditor.ScaleListener

class PhotoEditorOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Semi-transparent black keeps the photo visible under the dimmed area.
     */
    val overlayPaint = Paint().apply {
        color = Color.parseColor("#88000000")
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    /**
     * Must be assigned before the first touch release or crop, since both read it.
     */
    lateinit var targetImage: ImageView

    val clipPath = Path()

    var cropRadius: Float = 0f

    var viewHeight: Float = 0f

    private val gestureDetector = GestureDetector(context, GestureListener(this))

    private val scaleDetector = ScaleGestureDetector(context, ScaleListener(this))

    private var activePointerId = -1

    private var touchY = 0f

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    override fun onDraw(canvas: Canvas) {
        clipPath.apply {
            reset()
            // The inverse fill paints everything outside the circle and leaves the crop window
            // clear; with cropRadius 0 the whole view is dimmed.
            fillType = Path.FillType.INVERSE_EVEN_ODD
            // cropRadius acts as the diameter here: the circle touches the left edge and is
            // centred vertically.
            addCircle(
                cropRadius / 2,
                viewHeight / 2,
                cropRadius / 2,
                Path.Direction.CW
            )
        }
        canvas.drawPath(clipPath, overlayPaint)
        super.onDraw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = event.findPointerIndex(event.getPointerId(0))
                touchY = event.getY(activePointerId)
                event.getX(activePointerId)
            }
            MotionEvent.ACTION_UP -> {
                val imageWidth = targetImage.width.toFloat()
                val imageHeight = targetImage.height.toFloat()
                val visualImageWidth = targetImage.scaleX * imageWidth
                val visualImageHeight = targetImage.scaleY * imageHeight
                val visualPoint = visualPoint

                // Reset the image when it no longer covers the crop area
                if (visualPoint.x > 0 || (visualPoint.x + visualImageWidth) < imageWidth || visualPoint.y > topBorderY || visualPoint.y + visualImageHeight < bottomBorderY) {
                    // Runs when the left edge has moved right of 0, the right edge left of the
                    // image width, or the top or bottom has moved inside the crop band; scale and
                    // translation animate back together over 200 ms.
                    AnimatorSet().apply {
                        duration = 200
                        playTogether(
                            ObjectAnimator.ofFloat(
                                targetImage,
                                View.SCALE_X,
                                targetImage.scaleX,
                                1f
                            ),
                            ObjectAnimator.ofFloat(
                                targetImage,
                                View.SCALE_Y,
                                targetImage.scaleY,
                                1f
                            ),
                            ObjectAnimator.ofFloat(
                                targetImage,
                                View.TRANSLATION_X,
                                targetImage.translationX,
                                0f
                            ),
                            ObjectAnimator.ofFloat(
                                targetImage,
                                View.TRANSLATION_Y,
                                targetImage.translationY,
                                0f
                            )
                        )
                        start()
                    }
                }
            }
        }
        // Both detectors see every event, and returning true keeps this view receiving the rest of
        // the gesture.
        gestureDetector.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)
        return true
    }

    /**
     * The crop band is a square as tall as the image width and centred on viewHeight; for
     * viewHeight 1600 and width 1000 it spans y 300 to 1300.
     */
    private val topBorderY: Float
        get() = viewHeight / 2 - targetImage.width / 2

    private val bottomBorderY: Float
        get() = viewHeight / 2 + targetImage.width / 2

    private val visualPoint: PointF
        get() {
            // The default pivot is the view centre, so scaling spreads both ways: width 1000 at
            // scaleX 2 moves the left edge by 500, giving x = translationX - 500.
            val fakeWidth = targetImage.width.toFloat()
            val fakeHeight = targetImage.height.toFloat()
            val visualWidth = targetImage.scaleX * fakeWidth
            val visualHeight = targetImage.scaleY * fakeHeight
            return PointF().apply {
                x = targetImage.translationX - (visualWidth - fakeWidth) / 2f
                y = targetImage.translationY - (visualHeight - fakeHeight) / 2f
            }
        }

    /**
     * Undoes the scale to turn the window's position into unscaled image pixels; with visual x
     * -500 and scale 2, the crop starts at x 250.
     */
    private val cropPoint: PointF
        get() = visualPoint.let {
            PointF().apply {
                x = -it.x / targetImage.scaleX
                y = (-it.y + topBorderY) / targetImage.scaleX
            }
        }

    fun createCropBitmap(): Bitmap {
        val cropPoint = cropPoint
        // This is the window side in image pixels: cropRadius 1000 at scale 2 gives 500.
        val cropWidth = (cropRadius / targetImage.scaleX).toInt()

        // drawToBitmap renders the view at its laid-out size without its own scale or translation,
        // so cropPoint's unscaled pixels index it directly; a region past the bitmap's edge makes
        // createBitmap throw.
        return Bitmap.createBitmap(
            targetImage.drawToBitmap(),
            cropPoint.x.toInt(),
            cropPoint.y.toInt(),
            cropWidth,
            cropWidth,
        )
    }
}
