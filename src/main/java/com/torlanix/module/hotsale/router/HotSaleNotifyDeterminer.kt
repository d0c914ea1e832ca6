/*
 * Routes notification messages whose TargetType maps to the hot-sale weekly notify type. matches
 * converts and compares that field, and route returns ArgsRouteBuilder's route metadata without
 * reading the message.
 */
package com.torlanix.module.hotsale.router

import android.content.Context

import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta

import sh.NotifyRouteDeterminer

import v2.NotifyTargetType

import xl.ArgsRouteBuilder

import kotlin.reflect.KClass

internal object HotSaleNotifyDeterminer : NotifyRouteDeterminer<NotifyMessage>() {

    override fun targetClass(): KClass<NotifyMessage> = NotifyMessage::class

    override fun matches(target: NotifyMessage): Boolean {
        // Only an exact HotSaleWeekly mapping matches, and any other converted value returns
        // false.
        return NotifyTargetType.from(target.TargetType) == NotifyTargetType.HotSaleWeekly
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta {
        return ArgsRouteBuilder.build()
    }
}
