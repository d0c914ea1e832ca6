/*
 * Maps the MyFreeShippingCyteRo notification target type to the collected coupons tab. Like the
 * other notification determiners here, matching reads only TargetType and the route carries no
 * data from the message.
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
 * Routes MyFreeShippingCyteRo notifications to the collected tab filtered to shipping coupons.
 */
internal object MyFreeShippingCyteRoDeterminer : NotifyRouteDeterminer<NotifyMessage>() {
    override fun targetClass() = NotifyMessage::class
    override fun matches(target: NotifyMessage): Boolean {
        val targetType = NotifyTargetType.from(target.TargetType)
        return targetType == NotifyTargetType.MyFreeShippingCyteRo
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta? {
        // Shipping is paired with the collected tab here; FreeShippingCouponListDeterminer pairs
        // the same type with the list tab instead.
        return CouponRouteBuilder(context).build(CouponTab.CollectedCouponList, CouponType.Shipping)
    }
}
