/*
 * Shows a top message banner from TopMessageData. The view inflates its own layout when it is
 * built. setup() then sets the text, the text and background colors, and whether the link icon is
 * visible. It also hands clicks on the whole view to TopMessageClickListener, together with the
 * link and the data.
 */
package com.torlanix.cms.views

import com.torlanix.R
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.model.cms.model.TopMessageData
import e6.TopMessageClickListener
import f4.bindView

class CmsTopMsgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val msgText by bindView<TextView>(R.id.cms_top_msg_text, this)
    private val linkIcon by bindView<IconTextView>(R.id.cms_top_msg_link_icon, this)

    init {
        inflate(context, R.layout.cms_top_message_view, this)
    }

    fun setup(data: TopMessageData) {
        // Text that is null, empty or only whitespace falls back to the default string resource.
        msgText.text = if (!data.text.isNullOrBlank()) {
            data.text
        } else {
            context.getString(R.string.cms_top_message_default)
        }
        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException on
        // any string it cannot read.
        msgText.setTextColor(Color.parseColor(data.color))

        setBackgroundColor(Color.parseColor(data.backgroundColor))

        val urlType = data.urlType
        var link: String? = data.linkUrl
        if (!link.isNullOrBlank()) {
            linkIcon.visibility = View.VISIBLE
            linkIcon.setTextColor(Color.parseColor(data.color))
        } else {
            // INVISIBLE, unlike GONE, keeps the icon's space, so the layout does not shift whether
            // or not a link is present.
            linkIcon.visibility = View.INVISIBLE
        }

        setOnClickListener(TopMessageClickListener(this, link, data))
    }
}
