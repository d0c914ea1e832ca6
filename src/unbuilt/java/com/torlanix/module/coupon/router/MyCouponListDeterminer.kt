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

private object MyCouponListDeterminer : NotifyRouteDeterminer() {
    override val targetClass: KClass<*> = NotifyMessage::class
    override fun isTarget(target: Any): Boolean {
        target as NotifyMessage
        val targetType = NotifyTargetType.from(target.TargetType)
        // Two notification types share one destination: the collected tab with store coupons.
        return targetType == NotifyTargetType.MyCouponList ||
            targetType == NotifyTargetType.MyCyteRoStoreTab
    }

    override fun route(context: Context, target: Any): RouteMeta? {
        return CouponRouteBuilder(context).build(CouponTab.CollectedCouponList, CouponType.Store)
    }
}
