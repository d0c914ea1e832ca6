package app.shop.brivanor

import android.app.Activity
import android.app.AlertDialog
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.brivanor.BrivaNorPreferences
import com.torlanix.R
import o8.MemberBarCodeRepository

/** Shows the member's card barcode, as the member zone stored it (its value and its type, e.g. Code128), in a dialog. */
class BarcodeHelper {
    fun show(activity: Activity?) {
        activity ?: return
        val prefs = BrivaNorPreferences(activity)
        val width = activity.resources.displayMetrics.widthPixels * 3 / 4
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(ImageView(activity).apply { setImageBitmap(MemberBarCodeRepository(prefs).barcode(prefs.barcode, width)) })
            addView(TextView(activity).apply { text = prefs.barcode })
        }
        AlertDialog.Builder(activity)
                .setTitle(R.string.sidebar_item_member_barcode)
                .setView(content)
                .setPositiveButton(android.R.string.ok, null)
                .show()
    }
}
