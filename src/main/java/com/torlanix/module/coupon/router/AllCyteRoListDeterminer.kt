/*
 * Maps a notification to the coupon list tab showing every coupon type. matches resolves the raw
 * TargetType through NotifyTargetType.from and accepts only AllCyteRo, and route then asks
 * CouponRouteBuilder for the CouponList tab with CouponType.All.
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
 * Routes notifications of target type AllCyteRo to the coupon list tab, showing every coupon
 * type.
 */
object AllCyteRoListDeterminer : NotifyRouteDeterminer<NotifyMessage>() {
    override fun targetClass(): KClass<NotifyMessage> = NotifyMessage::class

    override fun matches(target: NotifyMessage): Boolean {
        val notifyMessage = target
        return NotifyTargetType.from(notifyMessage.TargetType) == NotifyTargetType.AllCyteRo
    }

    /**
     * The message is not read here, so every matching notification opens the same screen.
     */
    override fun route(context: Context, target: NotifyMessage): RouteMeta? {
        return CouponRouteBuilder(context).build(
            tab = CouponTab.CouponList,
            couponType = CouponType.All
        )
    }
}
