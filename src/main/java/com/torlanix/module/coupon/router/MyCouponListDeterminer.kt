/*
 * Maps two notification target types, MyCouponList and MyCyteRoStoreTab, to the same destination:
 * the collected coupons tab filtered to store coupons. Only TargetType decides the match, and
 * route reads nothing else from the message.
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

internal object MyCouponListDeterminer : NotifyRouteDeterminer<NotifyMessage>() {
    override fun targetClass() = NotifyMessage::class
    override fun matches(target: NotifyMessage): Boolean {
        val targetType = NotifyTargetType.from(target.TargetType)
        return targetType == NotifyTargetType.MyCouponList ||
            targetType == NotifyTargetType.MyCyteRoStoreTab
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta? {
        // Both accepted types land here, so they can't be told apart after routing.
        return CouponRouteBuilder(context).build(CouponTab.CollectedCouponList, CouponType.Store)
    }
}
