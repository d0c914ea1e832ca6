/*
 * Sends notifications whose target type maps to TradesOrderList to the trades-order list screen.
 */
package com.torlanix.router

import a4.RouteComposer
import android.content.Context
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import sh.NotifyRouteDeterminer
import v2.NotifyTargetType

internal object MyTradesOrderNotifyDeterminer : NotifyRouteDeterminer<NotifyMessage>() {

    override fun targetClass() = NotifyMessage::class

    override fun matches(target: NotifyMessage): Boolean {
        return NotifyTargetType.from(target.TargetType) == NotifyTargetType.TradesOrderList
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta {
        // Passes null for the target URL, unlike the URL determiner, which forwards the link. So a
        // notification gives the screen no URL.
        return RouteComposer.compose(
            MyTradesOrderArgs(null).toBundle(),
            "com.torlanix.base.router.args.MyTradesOrder"
        )
    }
}
