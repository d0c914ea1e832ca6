package com.torlanix.base.menu.shareview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ActionProvider
import app.menu.provider.ShareListener
import com.torlanix.R

/**
 * The product page's share action view (`product_share_menu`); a tap calls [listener]. The view
 * shows with [alpha], so the page's toolbar can start it hidden.
 */
class ProductPageShareActionProvider(context: Context) : ActionProvider(context) {

    var listener: ShareListener? = null

    @JvmField var alpha: Float = 1f

    override fun onCreateActionView(): View =
        LayoutInflater.from(context).inflate(R.layout.action_view_share, null).also {
            it.alpha = alpha
            it.setOnClickListener { listener?.onClick() }
        }
}
