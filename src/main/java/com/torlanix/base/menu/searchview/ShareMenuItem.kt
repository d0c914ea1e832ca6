package com.torlanix.base.menu.searchview

import android.view.MenuItem
import android.view.View
import androidx.core.view.ActionProvider
import app.menu.item.MenuItemHolder
import com.torlanix.R
import util.StringUtils

/**
 * Holder for the share item. Each getter reads the wrapped item again.
 */
class ShareMenuItem(private val item: MenuItem) : MenuItemHolder {

    override val icon: View? get() = item.actionView?.findViewById(R.id.action_view_share_icon)

    override val menuItem: MenuItem get() = item

    override val actionProvider: ActionProvider? get() = StringUtils.getActionProvider(item)
}
