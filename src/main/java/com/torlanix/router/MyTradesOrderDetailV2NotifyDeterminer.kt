/*
 * For notifications whose target type maps to TradesOrderDetailV2, places CustomField1 unchanged
 * as a path segment of a V2 order-detail URL and opens the V2 trades-detail screen with it.
 */
package com.torlanix.router

import a4.RouteComposer
import android.content.Context
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import o2.ShopConfig
import sh.NotifyRouteDeterminer
import v2.NotifyTargetType

internal object MyTradesOrderDetailV2NotifyDeterminer : NotifyRouteDeterminer<NotifyMessage>() {

    override fun targetClass() = NotifyMessage::class

    override fun matches(target: NotifyMessage): Boolean {
        return NotifyTargetType.from(target.TargetType) == NotifyTargetType.TradesOrderDetailV2
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta {
        val customField1 = target.CustomField1
        val config = ShopConfig
        val tradesOrderDetailApiUrl = "https://" + config.getHost() +
            "/V2/TradesOrder/TradesOrderDetail/" + customField1 + "?shopId=" + config.shopId

        return RouteComposer.compose(
            MyTradesDetailFragmentArgs(tradesOrderDetailApiUrl).toBundle(),
            "com.torlanix.base.router.args.MyTradesDetailV2"
        )
    }
}
