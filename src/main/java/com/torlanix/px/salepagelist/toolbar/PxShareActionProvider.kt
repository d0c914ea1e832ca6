package com.torlanix.px.salepagelist.toolbar

import android.content.Context
import app.menu.listener.ClickListener
import com.torlanix.base.menu.shareview.ShareActionProvider

/** The PX list's share action: a tap calls [shareCallback]. */
class PxShareActionProvider(context: Context) : ShareActionProvider(context) {
    var shareCallback: ClickListener?
        get() = clickListener
        set(value) {
            clickListener = value
        }
}
