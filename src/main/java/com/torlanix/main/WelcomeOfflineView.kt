package com.torlanix.main

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.torlanix.R

/**
 * The welcome page without a network: the offline message, and a progress spinner while the
 * member code loads. A tap on the message goes to the listener.
 */
class WelcomeOfflineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface OnOfflineClickListener {
        fun onOfflineClick() {}
    }

    @JvmField
    val contentView: TextView = TextView(context).apply {
        setText(R.string.offline_network_disable_msg)
        gravity = Gravity.CENTER
    }

    @JvmField
    val loadingView: View = ProgressBar(context).apply { visibility = View.INVISIBLE }

    init {
        addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setOnOffineClickListener(listener: OnOfflineClickListener) {
        contentView.setOnClickListener { listener.onOfflineClick() }
    }
}
