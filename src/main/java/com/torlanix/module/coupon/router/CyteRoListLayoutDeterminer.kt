package com.torlanix.module.coupon.router

import android.content.Context
import b4.CouponRouteBuilder
import b4.CouponTab
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import f4.EnumResolver
import sh.NotifyRouteDeterminer
import app.model.pagetype.CmsType
import kotlin.reflect.KClass

/**
 * Selects the all-types coupon list tab when a layout template's target info resolves to the
 * e-coupon list module type.
 */
internal object CyteRoListLayoutDeterminer : NotifyRouteDeterminer<LayoutTemplateData>() {
    override fun targetClass() = LayoutTemplateData::class
    override fun matches(target: LayoutTemplateData): Boolean {
        // The raw target type is mapped onto CmsType before comparing, so only a value that
        // resolves to CyteRoList routes here.
        val targetType = EnumResolver.resolve(target.targetInfo.targetType, CmsType.values())
        return targetType == CmsType.CyteRoList
    }

    override fun route(context: Context, target: LayoutTemplateData): RouteMeta {
        return CouponRouteBuilder(context)
            .build(CouponTab.CouponList, CouponType.All)
    }
}
