/*
 * Handles only the MyCyteRo notification target type and maps it to a fixed destination through
 * CouponRouteBuilder. matches compares the converted TargetType, and route ignores the message and
 * creates a builder from the context on every call.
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
 * Routes MyCyteRo notifications to the collected tab filtered to discount coupons.
 */
internal object MyCyteRoDeterminer : NotifyRouteDeterminer<NotifyMessage>() {
    override fun targetClass() = NotifyMessage::class
    override fun matches(target: NotifyMessage): Boolean {
        val targetType = NotifyTargetType.from(target.TargetType)
        return targetType == NotifyTargetType.MyCyteRo
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta? {
        // Discount is the type chosen for this notification; the shipping and gift notifications
        // use their own determiners.
        return CouponRouteBuilder(context).build(CouponTab.CollectedCouponList, CouponType.Discount)
    }
}
