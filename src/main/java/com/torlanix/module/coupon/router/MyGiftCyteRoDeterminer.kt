/*
 * Sends MyGiftCyteRo and MyCyteRoGiftTab notifications to the collected coupons tab filtered to
 * gift coupons. Either target type gives the same route, and no message field other than
 * TargetType is read.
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

internal object MyGiftCyteRoDeterminer : NotifyRouteDeterminer<NotifyMessage>() {
    override fun targetClass() = NotifyMessage::class
    override fun matches(target: NotifyMessage): Boolean {
        val targetType = NotifyTargetType.from(target.TargetType)
        return targetType == NotifyTargetType.MyGiftCyteRo ||
            targetType == NotifyTargetType.MyCyteRoGiftTab
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta? {
        // GiftCyteRoListDeterminer uses the gift type with the list tab, so the collected tab is
        // what separates these two routes.
        return CouponRouteBuilder(context).build(CouponTab.CollectedCouponList, CouponType.Gift)
    }
}
