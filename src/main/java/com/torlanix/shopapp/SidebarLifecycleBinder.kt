package com.torlanix.shopapp

import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Takes the main page's wallet entry out of the side menu when the page's view is destroyed, so a
 * new view adds it only once.
 */
class SidebarLifecycleBinder(private val fragment: ShopMainFragmentV2) : DefaultLifecycleObserver {

    fun bind(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        val view = fragment.walletItemView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
