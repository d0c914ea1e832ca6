/*
 * Inflates the share item's toolbar view and routes each tap to the click listener; the class is
 * open so it can be subclassed.
 */
package com.torlanix.base.menu.shareview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ActionProvider
import app.menu.listener.ClickListener
import com.torlanix.R

/**
 * The share item's action view (`share_menu`); a tap calls [clickListener].
 */
open class ShareActionProvider(context: Context) : ActionProvider(context) {

    var clickListener: ClickListener? = null

    override fun onCreateActionView(): View =
        LayoutInflater.from(context).inflate(R.layout.action_view_share, null).apply {
            // Looked up on each tap, so the listener may be set after the view exists; while it is
            // null, taps are dropped.
            setOnClickListener { clickListener?.onClick() }
        }
}
