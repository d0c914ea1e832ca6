package app.shop.qrcode

import android.graphics.Bitmap
import android.os.Bundle
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder

/** Draws [contents] as a square [format] code of [dimension] pixels; a text type ("TEXT_TYPE") takes the contents as they are, with no extras. */
class QrCodeGenerator(private val contents: String, extras: Bundle?, type: String, private val format: String, private val dimension: Int) {
    @Throws(WriterException::class)
    fun generateBitmap(): Bitmap = BarcodeEncoder().encodeBitmap(contents, BarcodeFormat.valueOf(format), dimension, dimension)
}
