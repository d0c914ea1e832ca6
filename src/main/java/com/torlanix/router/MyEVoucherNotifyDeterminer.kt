/*
 * Sends a notification whose target type maps to EVoucher to the virtual-product screen in
 * e-voucher list mode. route reads nothing from the message, so every matching notification opens
 * the same list.
 */
package com.torlanix.router

import a4.RouteComposer
import android.content.Context
import com.torlanix.base.router.args.virtualproduct.VirtualProductType
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import sh.NotifyRouteDeterminer
import v2.NotifyTargetType

internal object MyEVoucherNotifyDeterminer : NotifyRouteDeterminer<NotifyMessage>() {

    override fun targetClass() = NotifyMessage::class

    override fun matches(target: NotifyMessage): Boolean {
        // The raw TargetType goes through NotifyTargetType.from before the comparison, so only a
        // value that maps to EVoucher matches.
        return NotifyTargetType.from(target.TargetType) == NotifyTargetType.EVoucher
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta {
        // Uses the same destination key and arguments as the e-voucher URL determiner, so a link
        // and a notification reach one screen.
        return RouteComposer.compose(
            VirtualProductArgs(VirtualProductType.EVoucherList).toBundle(),
            "com.torlanix.base.router.args.virtualproduct.VirtualProduct"
        )
    }
}
