/*
 * Routes partial pickup push notifications to the PX web screen. matches maps TargetType through
 * NotifyTargetType.from and accepts only PartialPickupHistory and PartialPickupList. route then
 * opens PxWebWithControlFragment using the message's link.
 */
package com.torlanix.router

import a4.RouteComposer
import android.content.Context
import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import sh.NotifyRouteDeterminer
import v2.NotifyTargetType
import kotlin.reflect.KClass

internal object PxWebNotifyDeterminer : NotifyRouteDeterminer<NotifyMessage>() {

    override fun targetClass(): KClass<NotifyMessage> = NotifyMessage::class

    @Suppress("RedundantModalityModifier")
    final override fun matches(target: NotifyMessage): Boolean {
        val targetType = NotifyTargetType.from(target.TargetType)
        return when (targetType) {
            NotifyTargetType.PartialPickupHistory, NotifyTargetType.PartialPickupList -> true
            else -> false
        }
    }

    override fun route(
        context: Context,
        target: NotifyMessage,
    ): RouteMeta {
        // CustomField1 is used as the page URL without any check, so these notifications must
        // carry the full link in that field; route never returns null.
        val url = target.CustomField1
        val bundle = PxWebFragmentArgs(url).toBundle()
        val fragmentName = "com.torlanix.base.router.args.PxWebWithControlFragment"
        return RouteComposer.compose(bundle, fragmentName)
    }
}
