/*
 * Shows a photo passed by URI under a crop overlay and returns the crop to the caller as an
 * activity result. onCreate reads the URI, shows the retake button only for camera photos, and
 * wires three buttons to finishWithResult. That method sets result code 100, 101 or 102 from
 * EditResult. Only for Ok does it first write the overlay's crop as a JPEG and attach its URI
 * under "arg_photo_uri", the key also used for the incoming photo.
 */
package com.torlanix.brivanor.v3.photoedit

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import app.retail.status.BaseActivity as NyActionBarActivity
import o2.ShopConfig
import databinding.PhotoEditBinding
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import photoeditor.CropSetupRunnable
import utils.IntentExtras
import utils.MediaStoreHelper

class PhotoEditActivity : NyActionBarActivity() {

    lateinit var binding: PhotoEditBinding

    /**
     * Each constant's value is the result code passed to setResult, so callers must match these
     * numbers.
     */
    enum class EditResult(val value: Int) {
        Ok(100),
        Retake(101),
        Cancel(102);

        companion object
    }

    fun finishWithResult(result: EditResult) {
        when (result) {
            EditResult.Ok -> {
                val resultIntent = Intent()
                var photoUri: Uri? = null
                try {
                    val outputStream: OutputStream?
                    val editedPhotoFormat = "my_photo_crop.jpeg"
                    // From Android 10 up the JPEG goes through MediaStore under one fixed display
                    // name, and the row found by MediaStoreHelper is reused so repeated edits
                    // target one entry; older versions write a file in the app's external pictures
                    // folder and share it through FileProvider.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        val newImageDetails = ContentValues().apply {
                            put(MediaStore.MediaColumns.DISPLAY_NAME, editedPhotoFormat)
                            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                            put(MediaStore.MediaColumns.RELATIVE_PATH, MediaStoreHelper.getRelativePath())
                        }
                        val resolver = contentResolver
                        val existingUri: Uri? = MediaStoreHelper.findImageUri(resolver, editedPhotoFormat)
                        val imageUri: Uri? = if (existingUri == null) {
                            resolver.insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                newImageDetails
                            )
                        } else {
                            resolver.update(existingUri, newImageDetails, null, null)
                            existingUri
                        }
                        photoUri = imageUri
                        if (photoUri != null) {
                            // A null insert result leaves outputStream null, so the use block is
                            // skipped and a null photoUri is returned.
                            outputStream = resolver.openOutputStream(photoUri)
                        } else {
                            outputStream = null
                        }
                    } else {
                        val cropFile = File(
                            getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path
                                    + "/" + editedPhotoFormat
                        )
                        // Removes the crop left by an earlier edit before the new one is written.
                        if (cropFile.exists()) {
                            cropFile.delete()
                        }
                        // The authority is the package name plus ".provider" and has to match a
                        // provider declared for this app.
                        photoUri = FileProvider.getUriForFile(
                            this,
                            ShopConfig.getAppPackageName() + ".provider",
                            cropFile
                        )
                        outputStream = FileOutputStream(cropFile)
                    }
                    // use closes the stream only after compress returns, so the JPEG is complete
                    // before the URI is handed back.
                    outputStream?.use {
                        val cropImage = binding.editorOverlay.createCropBitmap()
                        val byteCount = cropImage.byteCount
                        // Lower the JPEG quality for bitmaps larger than 4 MB
                        val maximumSize = 400 * 1024
                        // Quality is 409600 divided by the size in KB: a 2000x2000 ARGB_8888 crop
                        // of 16,000,000 bytes (15625 KB) gets 26, and anything at or under 4096 KB
                        // keeps 100.
                        val quality = if (byteCount / 1024 > 4 * 1024) {
                            (maximumSize) / (byteCount / 1024)
                        } else {
                            100
                        }
                        cropImage.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
                    }
                } catch (ex: Exception) {
                    // Any failure, such as a crop region outside the bitmap, still sends the Ok
                    // code but with a null URI.
                    photoUri = null
                }

                resultIntent.putExtra("arg_photo_uri", photoUri)
                setResult(result.value, resultIntent)
            }
            EditResult.Retake -> {
                setResult(EditResult.Retake.value)
            }
            EditResult.Cancel -> {
                setResult(EditResult.Cancel.value)
            }
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PhotoEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // From API 33 the URI is read through IntentExtras; older versions use the untyped
        // getParcelableExtra.
        val imageUri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            IntentExtras.getPhotoUri(intent)
        } else {
            intent.getParcelableExtra<Uri>("arg_photo_uri")
        }

        // With no URI there is nothing to edit, so the activity finishes without setting a result.
        imageUri?.run {
            if (intent.getBooleanExtra("arg_is_from_camera", false)) {
                binding.retakePhoto.visibility = View.VISIBLE
            } else {
                binding.retakePhoto.visibility = View.INVISIBLE
            }
            binding.photo.setImageURI(this)
            // Posting defers the crop setup to a later pass of the UI thread's message queue,
            // after onCreate returns.
            binding.editorOverlay.post(CropSetupRunnable(this@PhotoEditActivity))
        } ?: finish()
        binding.back.setOnClickListener { finishWithResult(EditResult.Cancel) }
        // Retake only responds for camera photos, matching the visibility set above.
        if (intent.getBooleanExtra("arg_is_from_camera", false)) {
            binding.retakePhoto.setOnClickListener { finishWithResult(EditResult.Retake) }
        } else {
            binding.retakePhoto.setOnClickListener(null)
        }
        binding.confirmEditedPhoto.setOnClickListener { finishWithResult(EditResult.Ok) }
    }

}
