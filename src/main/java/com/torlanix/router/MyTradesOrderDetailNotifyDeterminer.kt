/*
 * For notifications whose target type maps to TradesOrderDetail, builds an order-detail URL on the
 * shop host from the message's CustomField1 and opens the trades-detail screen with it. The shop's
 * host and id are read from ShopConfig each time route runs.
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

internal object MyTradesOrderDetailNotifyDeterminer : NotifyRouteDeterminer<NotifyMessage>() {

    override fun targetClass() = NotifyMessage::class

    override fun matches(target: NotifyMessage): Boolean {
        return NotifyTargetType.from(target.TargetType) == NotifyTargetType.TradesOrderDetail
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta {
        // CustomField1 carries tid, sid and seq separated by commas
        val customField1 = target.CustomField1.split(",")
        val config = ShopConfig
        val tradesOrderDetailApiUrl = "https://" + config.getHost() +
            "/TradesOrder/tradesOrderDetail?tid=%s&sid=%s&seq=%s&&shopId=" + config.shopId

        // Worked example: CustomField1 "1,2,3" fills tid=1, sid=2, seq=3. With fewer than three
        // parts, indexing the split list throws. Any parts after the third are dropped.
        val url = tradesOrderDetailApiUrl.format(
            customField1[0],
            customField1[1],
            customField1[2]
        )
        return RouteComposer.compose(
            MyTradesDetailFragmentArgs(url).toBundle(),
            "com.torlanix.base.router.args.MyTradesDetail"
        )
    }
}
