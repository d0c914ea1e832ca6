/*
 * Inflates the close item's toolbar view and sends each tap on it to the listener set at that
 * moment.
 */
package com.torlanix.base.menu.closeview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ActionProvider
import app.menu.item.close.CloseListener
import com.torlanix.R

/**
 * The close item's action view (`close_menu`); a tap calls [listener].
 */
class CloseActionProvider(context: Context) : ActionProvider(context) {

    var listener: CloseListener? = null

    override fun onCreateActionView(): View =
        LayoutInflater.from(context).inflate(R.layout.action_view_close, null).apply {
            // The listener is looked up at tap time, so it can be set after the view is built;
            // while it is null, taps do nothing.
            setOnClickListener { listener?.onClose() }
        }
}
