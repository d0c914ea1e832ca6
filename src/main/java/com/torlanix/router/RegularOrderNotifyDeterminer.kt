/*
 * Routes notifications whose TargetType resolves to RegularOrder to RegularOrderFragment. The
 * route carries no arguments, so the message's type is the only part used.
 */
package com.torlanix.router

import a4.RouteComposer
import android.content.Context
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import sh.NotifyRouteDeterminer
import v2.NotifyTargetType
import kotlin.reflect.KClass

internal object RegularOrderNotifyDeterminer : NotifyRouteDeterminer<NotifyMessage>() {

    override fun targetClass(): KClass<NotifyMessage> = NotifyMessage::class

    @Suppress("RedundantModalityModifier")
    final override fun matches(target: NotifyMessage): Boolean {
        // Any resolved type other than RegularOrder gives false.
        return NotifyTargetType.from(target.TargetType) == NotifyTargetType.RegularOrder
    }

    @Suppress("RedundantModalityModifier")
    final override fun route(context: Context, target: NotifyMessage): RouteMeta {
        return RouteComposer.compose("com.torlanix.base.router.args.RegularOrderFragment")
    }
}
