package barcode

import android.app.Activity
import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder

/** Draws the codes that the member dialogs show. */
class BarcodeDialogs {
    /**
     * Encodes [content] as [format] (a zxing format name) at [width] x [height] and hands the bitmap to
     * [callback] with the caller's [requestCode]; empty content draws nothing.
     */
    fun createBarcode(callback: (Int, Bitmap) -> Unit, width: Int, height: Int, content: String, format: String, requestCode: Int) {
        if (content.isEmpty()) return
        callback(requestCode, BarcodeEncoder().encodeBitmap(content, BarcodeFormat.valueOf(format), width, height))
    }

    companion object {
        /** Half the screen width. */
        @JvmStatic
        fun getQrCodeSize(activity: Activity): Int = activity.resources.displayMetrics.widthPixels / 2
    }
}
