/*
 * Opens the loyalty point screen for LoyaltyPoint notifications. It uses the same
 * ArgsRouteBuilder.loyaltyPoint() route as the two loyalty point URL determiners, and passes
 * nothing from the message.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass
import sh.NotifyRouteDeterminer
import v2.NotifyTargetType
import xl.ArgsRouteBuilder

object MemberLoyaltyPointNotifyDeterminer : NotifyRouteDeterminer<NotifyMessage>() {

    override fun matches(notifyModel: NotifyMessage): Boolean {
        return NotifyTargetType.from(notifyModel.TargetType) == NotifyTargetType.LoyaltyPoint
    }

    override fun route(context: Context, notifyModel: NotifyMessage): RouteMeta {
        return ArgsRouteBuilder.loyaltyPoint()
    }

    override fun targetClass(): KClass<NotifyMessage> = NotifyMessage::class
}
