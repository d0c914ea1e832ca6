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
 * Routes gift list notifications to the coupon list tab showing only gift coupons.
 */
internal object GiftCyteRoListDeterminer : NotifyRouteDeterminer<NotifyMessage>() {
    override fun targetClass() = NotifyMessage::class
    override fun matches(target: NotifyMessage): Boolean {
        val targetType = NotifyTargetType.from(target.TargetType)
        return targetType == NotifyTargetType.GiftCyteRoList
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta? {
        // The list tab is used here, not the collected tab used for the gift notification types in
        // MyGiftCyteRoDeterminer.
        return CouponRouteBuilder(context).build(CouponTab.CouponList, CouponType.Gift)
    }
}
