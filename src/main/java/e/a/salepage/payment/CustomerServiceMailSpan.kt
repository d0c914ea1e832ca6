/*
 * Clickable span for the customer service mail text: a tap starts an ACTION_SENDTO intent with a
 * mailto URI for that address. The text is drawn regular blue with no underline.
 */
package e.a.salepage.payment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.torlanix.R

internal class CustomerServiceMailSpan(private val context: Context) : ClickableSpan() {
   override fun onClick(widget: View) {
      context.startActivity(Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", "cs_tw@netprotections.co.jp", null)))
   }

   override fun updateDrawState(ds: TextPaint) {
      ds.setColor(this.context.getColor(R.color.cms_color_regularBlue));
      ds.isUnderlineText = false;
   }
}
