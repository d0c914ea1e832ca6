package yo

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** A tappable piece of text that runs [action]; with [isLink] it is drawn as a link, else as plain text. */
class ClickableTextSpan(private val action: () -> Unit, private val isLink: Boolean) : ClickableSpan() {

    override fun onClick(widget: View) = action()

    override fun updateDrawState(ds: TextPaint) {
        if (isLink) super.updateDrawState(ds)
    }
}
