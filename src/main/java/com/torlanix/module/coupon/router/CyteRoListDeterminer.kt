/*
 * Maps a CyteRoList notification to the coupon list tab, filtered to discount coupons. matches
 * resolves the raw TargetType through NotifyTargetType.from, and route ignores the message's
 * content, so every match opens the same screen.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import b4.CouponRouteBuilder
import b4.CouponTab
import com.torlanix.data.model.NotifyMessage
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.nineyirouter.RouteMeta
import sh.NotifyRouteDeterminer
import v2.NotifyTargetType
import kotlin.reflect.KClass

/**
 * Routes CyteRoList notifications to the coupon list, filtered to discount coupons.
 */
object CyteRoListDeterminer : NotifyRouteDeterminer<NotifyMessage>() {
    override fun targetClass(): KClass<NotifyMessage> = NotifyMessage::class

    override fun matches(target: NotifyMessage): Boolean {
        val notifyMessage = target
        return NotifyTargetType.from(notifyMessage.TargetType) == NotifyTargetType.CyteRoList
    }

    /**
     * The coupon type is fixed to CouponType.Discount rather than taken from the message.
     */
    override fun route(context: Context, target: NotifyMessage): RouteMeta? {
        return CouponRouteBuilder(context).build(
            tab = CouponTab.CouponList,
            couponType = CouponType.Discount
        )
    }
}
