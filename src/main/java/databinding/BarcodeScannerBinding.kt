/*
 * Holds the views of the barcode scanner layout: a FrameLayout root with the camera preview and
 * the scanner overlay. Callers either inflate the layout or bind an already inflated view, and
 * both ways end in bind, which looks up each view by id once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.camera.view.PreviewView
import androidx.viewbinding.ViewBinding
import com.torlanix.R
import com.torlanix.scan.ScannerOverlayView

/** View binding of layout/barcode_scanner.xml. */
class BarcodeScannerBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val cameraPreview: PreviewView,
    @JvmField val overlayView: ScannerOverlayView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BarcodeScannerBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BarcodeScannerBinding {
            val root = inflater.inflate(R.layout.barcode_scanner, parent, false)
            // Inflating with attachToRoot false still lets parent supply the root's layout params.
            // The view is added by hand only when asked.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): BarcodeScannerBinding = BarcodeScannerBinding(
            rootView as FrameLayout,
            rootView.findViewById(R.id.camera_preview),
            rootView.findViewById(R.id.overlay_view),
        )
    }
}
