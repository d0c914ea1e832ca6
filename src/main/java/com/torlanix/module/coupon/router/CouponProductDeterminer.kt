package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import rh.RouteMetaBuilder
import sh.NotifyRouteDeterminer
import v2.NotifyTargetType
import kotlin.reflect.KClass

/**
 * Product determiner for coupon-related notification targets.
 *
 * Handles CyteRo and FreeShippingCyteRo targets, routing to the coupon
 * whose id is given in CustomField1.
 */
object CouponProductDeterminer : NotifyRouteDeterminer<NotifyMessage>() {
    override fun targetClass(): KClass<NotifyMessage> = NotifyMessage::class

    override fun matches(target: NotifyMessage): Boolean {
        val dto = target
        // Both the CyteRo and the FreeShippingCyteRo types route to the same coupon detail.
        val notifyTargetType = NotifyTargetType.from(dto.TargetType)
        return notifyTargetType == NotifyTargetType.CyteRo ||
            notifyTargetType == NotifyTargetType.FreeShippingCyteRo
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta? {
        val dto = target
        // A CustomField1 that is empty or not a long gives no route.
        val couponId = dto.CustomField1.trim().toLongOrNull() ?: return null
        // The trailing 0L is passed unchanged for every notification.
        return RouteMetaBuilder.forCoupon(couponId, "arg_from_other", 0L)
    }
}
