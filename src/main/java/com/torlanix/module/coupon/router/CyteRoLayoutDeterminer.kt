package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import f4.EnumResolver
import rh.RouteMetaBuilder
import sh.NotifyRouteDeterminer
import app.model.pagetype.CmsType
import kotlin.reflect.KClass

/**
 * Layout determiner for CyteRo targets in layout templates.
 *
 * Routes to the coupon detail by the target id of the template.
 */
object CyteRoLayoutDeterminer : NotifyRouteDeterminer<LayoutTemplateData>() {
    override fun targetClass(): KClass<LayoutTemplateData> = LayoutTemplateData::class

    override fun matches(target: LayoutTemplateData): Boolean {
        val dto = target
        // Only the CyteRo layout type matches; Coupon is handled separately and routes through
        // forLayout.
        val targetType = EnumResolver.resolve(dto.targetInfo.targetType, CmsType.values())
        return targetType == CmsType.CyteRo
    }

    override fun route(context: Context, target: LayoutTemplateData): RouteMeta? {
        val dto = target
        // A non-numeric targetId yields null rather than a zero id.
        val couponId = dto.targetInfo.targetId.trim().toLongOrNull() ?: return null
        return RouteMetaBuilder.forCoupon(couponId, "arg_from_other", 0L)
    }
}
