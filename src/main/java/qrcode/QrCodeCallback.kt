package qrcode

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.torlanix.R

/** Shows a drawn QR code in the popup's `qr_code` image. */
class QrCodeCallback(private val popup: DialogFragment) : (Int, Bitmap) -> Unit {
    override fun invoke(requestCode: Int, bitmap: Bitmap) {
        popup.view?.findViewById<ImageView>(R.id.qr_code)?.setImageBitmap(bitmap)
    }
}
