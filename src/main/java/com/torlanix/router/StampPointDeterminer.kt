/*
 * Sends stamp notifications to the stamp point web page, passing the notification's CustomField1
 * unchanged as the page argument; matches checks only the notification target type.
 */
package com.torlanix.router

import android.content.Context

import com.torlanix.base.router.args.StampPointPageWebFragmentArg
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta

import kotlin.reflect.KClass

import v2.NotifyTargetType

import a4.RouteComposer

import sh.NotifyRouteDeterminer

internal object StampPointDeterminer : NotifyRouteDeterminer<NotifyMessage>() {

    override fun targetClass() = NotifyMessage::class

    override fun route(context: Context, target: NotifyMessage): RouteMeta {
        // This compose call takes the argument bundle before the destination name, the reverse
        // order of the sale page list routes.
        return RouteComposer.compose(
                StampPointPageWebFragmentArg(target.CustomField1).toBundle(),
                "com.torlanix.base.router.args.StampPointPageWebFragment",
        )
    }

    override fun matches(target: NotifyMessage): Boolean {
        return NotifyTargetType.from(target.TargetType) == NotifyTargetType.Stamp
    }
}
