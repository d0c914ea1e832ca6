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
 * Layout determiner for Coupon targets in layout templates.
 *
 * Routes to the coupon by the target id of the template.
 */
object CouponLayoutDeterminer : NotifyRouteDeterminer<LayoutTemplateData>() {
    override fun targetClass(): KClass<LayoutTemplateData> = LayoutTemplateData::class

    override fun matches(target: LayoutTemplateData): Boolean {
        val dto = target
        // The raw targetType string is resolved against CmsType, so only a resolved Coupon
        // value matches.
        val targetType = EnumResolver.resolve(dto.targetInfo.targetType, CmsType.values())
        return targetType == CmsType.Coupon
    }

    override fun route(context: Context, target: LayoutTemplateData): RouteMeta? {
        val dto = target
        // A blank or non-numeric targetId yields no route instead of a coupon id of zero;
        // surrounding whitespace is tolerated.
        val couponId = dto.targetInfo.targetId.trim().toLongOrNull() ?: return null
        // Share is never opened from a layout tap.
        return RouteMetaBuilder.couponDetail(couponId, false)
    }
}
