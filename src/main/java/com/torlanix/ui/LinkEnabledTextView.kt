/*
 * setTextWithLinks covers each web-URL match with a clickable span that captures the matched text.
 * It then sets a movement method that passes taps to those spans. The listener is read at tap
 * time, so it can be set before or after the text; while it is null, taps do nothing.
 */
package com.torlanix.ui

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.Patterns
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** A text whose web links are tappable; a tap hands the link to the listener. */
class LinkEnabledTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun interface OnTextLinkClickListener {
        fun onTextLinkClick(textView: View, clickedString: String)
    }

    private var listener: OnTextLinkClickListener? = null

    fun setOnTextLinkClickListener(listener: OnTextLinkClickListener?) {
        this.listener = listener
    }

    fun setTextWithLinks(text: CharSequence) {
        val spannable = SpannableString(text)
        // The matcher runs over the original text, while the spans go on the copy. SpannableString
        // keeps the same characters, so the match offsets line up.
        val matcher = Patterns.WEB_URL.matcher(text)
        while (matcher.find()) {
            val link = matcher.group()
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener?.onTextLinkClick(widget, link)
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setText(spannable)
        // Without LinkMovementMethod, taps would never reach the ClickableSpan handlers.
        movementMethod = LinkMovementMethod.getInstance()
    }
}
