package com.torlanix.router

import android.content.Context

import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta

import kotlin.reflect.KClass

import v2.NotifyTargetType

import a4.RouteFactory

import sh.NotifyRouteDeterminer

/**
 * Opens the regular order page for SubscriptionOrder notifications. The route takes no arguments,
 * so nothing from the message is passed on.
 */
private object SubscriptionOrderNotifyDeterminer : NotifyRouteDeterminer() {

    override val targetClazz: KClass<*>
        get() = NotifyMessage::class

    override fun createRouteMeta(context: Context, target: Any): RouteMeta {
        target as NotifyMessage
        return RouteFactory.route("com.torlanix.base.router.args.RegularOrderFragment")
    }

    override fun isMatch(target: Any): Boolean {
        target as NotifyMessage
        return NotifyTargetType.from(target.TargetType) == NotifyTargetType.SubscriptionOrder
    }
}
