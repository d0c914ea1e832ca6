package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import o2.CyteRoCustomSettings
import rh.RouteMetaBuilder
import sh.NotifyRouteDeterminer
import v2.NotifyTargetType
import kotlin.reflect.KClass

/**
 * Product determiner for CyteRoCustom notification targets.
 *
 * When the custom coupon setting is enabled, routes to the custom coupon
 * whose id is given in CustomField1.
 */
object CyteRoCustomDetailDeterminer : NotifyRouteDeterminer<NotifyMessage>() {
    override fun targetClass(): KClass<NotifyMessage> = NotifyMessage::class

    override fun matches(target: NotifyMessage): Boolean {
        val dto = target
        return NotifyTargetType.from(dto.TargetType) == NotifyTargetType.CyteRoCustom
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta? {
        // Settings are checked at routing time, so matching alone does not mean a route will be
        // returned.
        val settings = CyteRoCustomSettings(context)
        // With the custom coupon feature disabled the notification gives no route.
        if (!settings.isEnabled) return null

        val dto = target
        // The id must parse as a long after trimming; otherwise no route is made.
        val couponId = dto.CustomField1.trim().toLongOrNull() ?: return null
        return RouteMetaBuilder.forCoupon(couponId, "arg_from_cytero_custom", 0L)
    }
}
