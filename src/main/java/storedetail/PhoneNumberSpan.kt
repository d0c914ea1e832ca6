package storedetail

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.text.style.ClickableSpan
import androidx.fragment.app.Fragment

/** A phone number's link on the store detail: opens the dialer with the number. */
class PhoneNumberSpan(private val fragment: Fragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        val number = (widget as? TextView)?.text?.filter { it.isDigit() || it == '+' }?.toString().orEmpty()
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
        if (intent.resolveActivity(fragment.requireContext().packageManager) != null) {
            fragment.startActivity(intent)
        }
    }
}
