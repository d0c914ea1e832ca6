/*
 * Opens the O2O location list for the current shop when a notification's target type maps to
 * LocationList. route reads nothing from the message; the shop id comes from ShopConfig.
 */
package com.torlanix.router

import a4.RouteComposer
import android.content.Context
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import o2.ShopConfig
import sh.NotifyRouteDeterminer
import v2.NotifyTargetType

internal object O2OLocationListNotifyDeterminer : NotifyRouteDeterminer<NotifyMessage>() {

    override fun targetClass() = NotifyMessage::class

    override fun matches(target: NotifyMessage): Boolean {
        return NotifyTargetType.from(target.TargetType) == NotifyTargetType.LocationList
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta {
        // Uses the same key and arguments as the ref-URL variant, so both entry points reach one
        // screen.
        return RouteComposer.compose(
            key = "com.torlanix.base.router.args.O2OLocationListFragment",
            args = O2OLocationListFragmentArgs(
                shopId = ShopConfig.getShopId()
            ).toBundle()
        )
    }
}
