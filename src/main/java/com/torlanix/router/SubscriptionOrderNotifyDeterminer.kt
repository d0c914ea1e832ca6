/*
 * Opens the regular order screen for subscription order notifications. matches looks only at the
 * target type, and route ignores every other notification field, composing the destination with no
 * arguments.
 */
package com.torlanix.router

import android.content.Context

import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta

import kotlin.reflect.KClass

import v2.NotifyTargetType

import a4.RouteComposer

import sh.NotifyRouteDeterminer

internal object SubscriptionOrderNotifyDeterminer : NotifyRouteDeterminer<NotifyMessage>() {

    override fun targetClass() = NotifyMessage::class

    override fun route(context: Context, target: NotifyMessage): RouteMeta {
        return RouteComposer.compose("com.torlanix.base.router.args.RegularOrderFragment")
    }

    override fun matches(target: NotifyMessage): Boolean {
        return NotifyTargetType.from(target.TargetType) == NotifyTargetType.SubscriptionOrder
    }
}
