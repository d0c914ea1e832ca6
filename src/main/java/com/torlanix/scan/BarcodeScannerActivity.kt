/*
 * Runs a camera barcode scanning screen. It asks for the camera permission when it is missing,
 * starts the camera through BarcodeScannerExecutor once ProcessCameraProvider is ready, and turns
 * each detected Barcode into a BarcodeResult. Detections go through BarcodeResultForwarder into
 * the view model's result, which BarcodeResultHandler observes for this activity. The executor
 * must be built in onCreate before onResume or onDestroy use it, and its executor is shut down
 * when the activity is destroyed.
 */
package com.torlanix.scan

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.mlkit.vision.barcode.common.Barcode
import app.retail.status.BaseActivity as NyBaseActionBarActivity
import databinding.BarcodeScannerBinding
import dialog.showPermissionDialog
import launcher.PrepareCallActivityResultLauncher
import listener.DismissListener
import com.torlanix.R
import scanner.BarcodeResultHandler
import scanner.BarcodeScannerExecutor
import scanner.BarcodeScannerViewModel
import scanner.BarcodeScannerViewModelFactory
import scanresult.BarcodeResult

class BarcodeScannerActivity : NyBaseActionBarActivity() {
    private lateinit var barcodeScannerExecutor: BarcodeScannerExecutor
    /**
     * Created lazily on first access, which happens in onCreate when the forwarder is built, using
     * BarcodeScannerViewModelFactory.
     */
    private val viewModel by viewModels<BarcodeScannerViewModel> { BarcodeScannerViewModelFactory() }

    private val permissionRequester = PrepareCallActivityResultLauncher(this)
    private val lazyResult by lazy {
        permissionRequester.createLauncher()
    }

    private lateinit var binding: BarcodeScannerBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code together with RESULT_OK closes the scanner; any other result
        // leaves it open.
        if (requestCode == 9999 && resultCode == RESULT_OK) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BarcodeScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Assigned before the permission check because the dialog button, the launcher and
        // initCamera all go through this instance, and onResume and onDestroy read it later.
        barcodeScannerExecutor = BarcodeScannerExecutor(this, binding.cameraPreview, BarcodeResultForwarder(viewModel))
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // When the user has already denied the permission once, a dialog explains the need
            // first and its button calls the executor's requestPermission; otherwise the system
            // request is launched directly.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                showPermissionDialog(
                    this, getString(R.string.camera_permission_allow_dialog_title),
                    getString(R.string.camera_permission_allow_dialog_message),
                    barcodeScannerExecutor::requestPermission, getString(R.string.camera_permission_allow_dialog_btn),
                    DismissListener()
                )
            } else {
                barcodeScannerExecutor.permissionLauncher.launch(Manifest.permission.CAMERA)
            }
        } else {
            // The provider arrives asynchronously, so the listener runs initCamera on the main
            // thread once the future completes.
            val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
            cameraProviderFuture.addListener(
                { barcodeScannerExecutor.initCamera(cameraProviderFuture) },
                ContextCompat.getMainExecutor(this)
            )
        }

        binding.overlayView.setCloseBtnClickListener { finish() }

        viewModel.result.observe(this, BarcodeResultHandler(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        barcodeScannerExecutor.executor.shutdown()
    }

    public override fun onResume() {
        super.onResume()
        // Skipped while the executor has no camera provider, so resuming before the camera has
        // been set up starts nothing.
        if (barcodeScannerExecutor.cameraProvider != null) {
            barcodeScannerExecutor.startCamera()
        }
    }

    companion object {
        @JvmStatic
        fun showCannotRecognizeDialog(activity: BarcodeScannerActivity) {
            AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.barcode_scanner_cannot_recognize))
                .setPositiveButton(activity.getString(R.string.ok)) { _, _ ->
                }
                .show()
        }
    }

    /**
     * Maps one detected Barcode to a BarcodeResult and publishes it on the view model's result. A
     * missing raw value, or any value type other than product or URL, yields
     * BarcodeResult.Unknown, so every call sets a value.
     */
    private class BarcodeResultForwarder(
        private val receiver: BarcodeScannerViewModel
    ) : (Barcode) -> Unit {
        override fun invoke(input: Barcode) {
            val rawValue = input.rawValue
            val result = if (rawValue != null) {
                when (input.valueType) {
                    Barcode.TYPE_PRODUCT -> {
                        var productBarcode = rawValue
                        // UPC-A values get a leading zero
                        if (input.format == Barcode.FORMAT_UPC_A) {
                            productBarcode = "0$productBarcode"
                        }
                        BarcodeResult.Product(productBarcode)
                    }
                    Barcode.TYPE_URL -> BarcodeResult.Url(rawValue)
                    else -> BarcodeResult.Unknown
                }
            } else {
                null
            }
            when {
                result != null -> receiver.result.value = result
                else -> receiver.result.value = BarcodeResult.Unknown
            }
        }
    }
}
