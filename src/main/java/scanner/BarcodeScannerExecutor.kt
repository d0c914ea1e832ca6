package scanner

import android.Manifest
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.OptIn
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs the back camera into [preview] and reads each frame with ML Kit's barcode scanner on its own
 * thread; the first barcode found stops the camera and goes to [onBarcode] on the main thread.
 * Asking for the camera permission starts the camera once it is granted.
 */
class BarcodeScannerExecutor(
    private val activity: ComponentActivity,
    private val preview: PreviewView,
    private val onBarcode: (Barcode) -> Unit,
) {
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    var cameraProvider: ProcessCameraProvider? = null
        private set
    private val scanner by lazy { BarcodeScanning.getClient() }

    val permissionLauncher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            val future = ProcessCameraProvider.getInstance(activity)
            future.addListener({ initCamera(future) }, ContextCompat.getMainExecutor(activity))
        }
    }

    fun requestPermission() = permissionLauncher.launch(Manifest.permission.CAMERA)

    /** Keeps the camera provider once it is ready (none where the device has no camera) and starts it. */
    fun initCamera(future: ListenableFuture<ProcessCameraProvider>) {
        cameraProvider = runCatching { future.get() }.getOrNull()
        startCamera()
    }

    fun startCamera() {
        val provider = cameraProvider ?: return
        val previewCase = Preview.Builder().build().also { it.setSurfaceProvider(preview.surfaceProvider) }
        val analysis = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
        analysis.setAnalyzer(executor) { analyze(it) }
        provider.unbindAll()
        runCatching { provider.bindToLifecycle(activity, CameraSelector.DEFAULT_BACK_CAMERA, previewCase, analysis) }
    }

    @OptIn(markerClass = [ExperimentalGetImage::class])
    private fun analyze(frame: ImageProxy) {
        val image = frame.image ?: return frame.close()
        scanner.process(InputImage.fromMediaImage(image, frame.imageInfo.rotationDegrees))
            .addOnSuccessListener(ContextCompat.getMainExecutor(activity)) { codes ->
                codes.firstOrNull()?.let {
                    cameraProvider?.unbindAll()
                    onBarcode(it)
                }
            }
            .addOnCompleteListener { frame.close() }
    }
}
