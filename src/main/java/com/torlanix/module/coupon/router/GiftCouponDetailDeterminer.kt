/*
 * Opens a gift coupon's detail page from a GiftCyteRo notification, taking the coupon id from
 * CustomField1.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import rh.RouteMetaBuilder
import sh.NotifyRouteDeterminer
import v2.NotifyTargetType
import kotlin.reflect.KClass

internal object GiftCouponDetailDeterminer : NotifyRouteDeterminer<NotifyMessage>() {
    override fun targetClass() = NotifyMessage::class
    override fun matches(target: NotifyMessage): Boolean {
        val targetType = NotifyTargetType.from(target.TargetType)
        return targetType == NotifyTargetType.GiftCyteRo
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta? {
        // Surrounding spaces are dropped before parsing, so " 88 " gives 88. An empty or
        // non-numeric field leaves no id, and route returns null below.
        target.CustomField1.trim().toLongOrNull()?.let {
            // The source string and 0L are passed to the builder unchanged.
            return RouteMetaBuilder.giftCouponDetail(it.toLong(), "arg_from_gift_coupon_link", 0L)
        }
        return null
    }
}
