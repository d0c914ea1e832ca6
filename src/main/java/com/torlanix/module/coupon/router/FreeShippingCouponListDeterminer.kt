/*
 * Turns a notification whose target type is FreeShippingCyteRoList into a route to the coupon list
 * tab filtered to shipping coupons. matches decides from TargetType alone, and route ignores the
 * other message fields and builds a new CouponRouteBuilder on each call.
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

internal object FreeShippingCouponListDeterminer : NotifyRouteDeterminer<NotifyMessage>() {
    override fun targetClass() = NotifyMessage::class
    override fun matches(target: NotifyMessage): Boolean {
        // The notification's raw TargetType is converted first; only FreeShippingCyteRoList is
        // accepted.
        val targetType = NotifyTargetType.from(target.TargetType)
        return targetType == NotifyTargetType.FreeShippingCyteRoList
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta? {
        // This uses the same tab as the all-coupon list routes; only the coupon type differs.
        return CouponRouteBuilder(context).build(CouponTab.CouponList, CouponType.Shipping)
    }
}
