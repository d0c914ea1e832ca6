package o8

import android.graphics.Bitmap
import app.brivanor.BrivaNorPreferences
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import java.util.Locale

/** The member's card code as the member zone stored it, and its barcode image (of the stored type, e.g. Code128). */
class MemberBarCodeRepository(private val memberStore: BrivaNorPreferences) {
    fun memberCode(): String = memberStore.barcode

    fun barcode(code: String, width: Int): Bitmap {
        val format = BarcodeFormat.values().first { it.name.replace("_", "") == memberStore.barcodeType.uppercase(Locale.ROOT).replace("_", "") }
        return BarcodeEncoder().encodeBitmap(code, format, width, if (format == BarcodeFormat.QR_CODE) width else width / 3)
    }
}
