/*
 * Inflates the reload item's toolbar view and passes each tap on it to the listener set at that
 * moment.
 */
package com.torlanix.base.menu.reloadview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ActionProvider
import app.menu.item.reload.ReloadListener
import com.torlanix.R

/**
 * The reload item's action view (`reload_menu`); a tap calls [listener].
 */
class ReloadActionProvider(context: Context) : ActionProvider(context) {

    @JvmField
    var listener: ReloadListener? = null

    override fun onCreateActionView(): View =
        LayoutInflater.from(context).inflate(R.layout.action_view_reload, null).apply {
            // The listener is read when tapped, not when inflated, so a null listener simply
            // ignores the tap.
            setOnClickListener { listener?.onReload() }
        }
}
