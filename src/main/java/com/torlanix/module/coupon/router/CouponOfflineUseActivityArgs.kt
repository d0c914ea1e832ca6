/*
 * Carries the offline coupon use screen's arguments through a Bundle. toBundle writes both values
 * under fixed keys, and fromBundle reads them back under the same keys, so the key strings in the
 * two methods must stay in step.
 */
package com.torlanix.module.coupon.router

import android.os.Bundle
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import routing.RouteArgs

data class CouponOfflineUseActivityArgs(
    val couponInfo: CouponOfflineUseActivityInfo,
    val couponDisplayData: CouponOfflineUseDisplayData?,
) : RouteArgs {
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        BundleArgumentReader.put(CouponOfflineUseActivityInfo::class.java, bundle, couponInfo, "couponInfo")
        BundleArgumentReader.put(CouponOfflineUseDisplayData::class.java, bundle, couponDisplayData, "couponDisplayData")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponOfflineUseActivityArgs {
            val couponInfo = BundleArgumentReader.read(bundle, CouponOfflineUseActivityInfo::class.java, "couponInfo")
            val couponDisplayData = BundleArgumentReader.read(bundle, CouponOfflineUseDisplayData::class.java, "couponDisplayData")
            // Only couponInfo is required: a Bundle without it fails with NullPointerException,
            // while missing display data is kept as null.
            if (couponInfo == null) throw NullPointerException("CouponOfflineUseArgs")
            return CouponOfflineUseActivityArgs(
                couponInfo = couponInfo,
                couponDisplayData = couponDisplayData,
            )
        }
    }
}
