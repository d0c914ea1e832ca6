/*
 * Opens a shop coupon's detail page from a notification whose target type is Coupon, using
 * CustomField1 as the coupon id.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import rh.RouteMetaBuilder
import sh.NotifyRouteDeterminer
import v2.NotifyTargetType
import kotlin.reflect.KClass

internal object ShopCouponDetailDeterminer : NotifyRouteDeterminer<NotifyMessage>() {
    override fun targetClass() = NotifyMessage::class
    override fun matches(target: NotifyMessage): Boolean {
        val targetType = NotifyTargetType.from(target.TargetType)
        return targetType == NotifyTargetType.Coupon
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta? {
        // " 512" trims to 512 and gives couponDetail(512, false). Blank or non-numeric text skips
        // this block, so route returns null.
        target.CustomField1.trim().toLongOrNull()?.let {
            return RouteMetaBuilder.couponDetail(it.toLong(), false)
        }
        return null
    }
}
