/*
 * Turns a notification message whose target type is the coupon list into a route to the coupon
 * list tab showing store coupons. matches decides whether this determiner applies, and route
 * builds the destination.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.data.model.NotifyMessage
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.nineyirouter.RouteMeta
import b4.CouponRouteBuilder
import b4.CouponTab
import kotlin.reflect.KClass
import v2.NotifyTargetType
import sh.NotifyRouteDeterminer

internal object StoreCouponListDeterminer : NotifyRouteDeterminer<NotifyMessage>() {
    override fun targetClass() = NotifyMessage::class

    override fun matches(target: NotifyMessage): Boolean {
        // The raw TargetType is converted first, so only messages that map to CouponList match.
        return NotifyTargetType.from(target.TargetType) == NotifyTargetType.CouponList
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta {
        return CouponRouteBuilder(context).build(
            tab = CouponTab.CouponList,
            couponType = CouponType.Store,
        )
    }
}
