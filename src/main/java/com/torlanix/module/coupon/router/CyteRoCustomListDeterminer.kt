package com.torlanix.module.coupon.router

import android.content.Context
import b4.CouponTab
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.data.model.NotifyMessage
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.nineyirouter.RouteMeta
import o2.CyteRoCustomSettings
import sh.NotifyRouteDeterminer
import v2.NotifyTargetType
import xl.ArgsRouteBuilder
import kotlin.reflect.KClass

/**
 * List determiner for CyteRoCustomList notification targets.
 *
 * When the custom coupon setting is enabled, routes to the coupon list
 * with CouponType.CyteRoCustom and the coupon id given in CustomField1.
 */
object CyteRoCustomListDeterminer : NotifyRouteDeterminer<NotifyMessage>() {
    override fun targetClass(): KClass<NotifyMessage> = NotifyMessage::class

    override fun matches(target: NotifyMessage): Boolean {
        val dto = target
        return NotifyTargetType.from(dto.TargetType) == NotifyTargetType.CyteRoCustomList
    }

    /**
     * Gated by the same enable setting as the custom detail route.
     */
    override fun route(context: Context, target: NotifyMessage): RouteMeta? {
        val settings = CyteRoCustomSettings(context)
        if (!settings.isEnabled) return null

        val dto = target
        // Without a valid id no list route is built, although the list itself needs no id.
        val couponId = dto.CustomField1.trim().toLongOrNull() ?: return null
        // Opens the list tab on the CyteRoCustom type, carrying the coupon id, by way of the
        // generic args builder.
        return ArgsRouteBuilder.build(
            CouponMainActivityV2Arg(
                CouponTab.CouponList,
                CouponType.CyteRoCustom,
                couponId
            )
        )
    }
}
