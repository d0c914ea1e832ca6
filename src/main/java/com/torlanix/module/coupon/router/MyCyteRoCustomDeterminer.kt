/*
 * Routes a MyCyteRoCustom notification to the collected coupons tab for one custom coupon type,
 * but only when the CyteRo feature is enabled. route returns null if the feature is off or if
 * CustomField1 doesn't parse as a number. Otherwise it builds the route from a
 * CouponMainActivityV2Arg.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.data.model.NotifyMessage
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.nineyirouter.RouteMeta
import o2.CyteRoFeature
import sh.NotifyRouteDeterminer
import v2.NotifyTargetType
import xl.ArgsRouteBuilder
import b4.CouponTab
import kotlin.reflect.KClass

internal object MyCyteRoCustomDeterminer : NotifyRouteDeterminer<NotifyMessage>() {
    override fun targetClass() = NotifyMessage::class
    override fun matches(target: NotifyMessage): Boolean {
        val targetType = NotifyTargetType.from(target.TargetType)
        return targetType == NotifyTargetType.MyCyteRoCustom
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta? {
        // The feature check runs first, so a disabled feature yields null even when the id is
        // valid. With the feature on, " 7" gives customTypeId 7.
        return CyteRoFeature(context)
            .takeIf(CyteRoFeature::isEnabled)
            ?.let {
                // The trimmed CustomField1 is parsed as the custom coupon type id of the list
                // view.
                target.CustomField1.trim().toLongOrNull()?.let {
                    ArgsRouteBuilder.build(
                        CouponMainActivityV2Arg(
                            CouponTab.CollectedCouponList,
                            CouponType.CyteRoCustom,
                            customTypeId = it.toLong()
                        )
                    )
                }
            }
    }
}
