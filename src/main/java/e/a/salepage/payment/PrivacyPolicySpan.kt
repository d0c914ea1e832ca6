/*
 * Clickable span for the privacy policy text: a tap opens the policy page through
 * Navigator.openURL with true as the third argument. The text is drawn regular blue without
 * underline.
 */
package e.a.salepage.payment

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.torlanix.R
import app.ui.radio.Navigator

internal class PrivacyPolicySpan(private val context: Context) : ClickableSpan() {
   override fun onClick(widget: View) {
      Navigator.openURL(this.context, "https://aftee.tw/privacypolicy/", true);
   }

   override fun updateDrawState(ds: TextPaint) {
      ds.setColor(this.context.getColor(R.color.cms_color_regularBlue));
      ds.isUnderlineText = false;
   }
}
