package photoeditor

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import com.torlanix.brivanor.v3.photoedit.PhotoEditActivity
import com.torlanix.brivanor.v3.photoedit.PhotoEditorOverlay

/** Once the overlay is laid out: it crops the activity's photo, its width the crop circle's size. */
class CropSetupRunnable(private val activity: PhotoEditActivity) : Runnable {
    override fun run() {
        val overlay = activity.binding.editorOverlay
        overlay.targetImage = activity.binding.photo
        overlay.cropRadius = overlay.width.toFloat()
        overlay.viewHeight = overlay.height.toFloat()
        overlay.invalidate()
    }
}

/** A drag on the overlay moves the photo under the crop circle. */
class GestureListener(private val overlay: PhotoEditorOverlay) : GestureDetector.SimpleOnGestureListener() {
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        overlay.targetImage.translationX -= distanceX
        overlay.targetImage.translationY -= distanceY
        return true
    }
}

/** A pinch on the overlay scales the photo evenly. */
class ScaleListener(private val overlay: PhotoEditorOverlay) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val scale = overlay.targetImage.scaleX * detector.scaleFactor
        overlay.targetImage.scaleX = scale
        overlay.targetImage.scaleY = scale
        return true
    }
}
